/*
 * Launch screen. onCreate starts LoadInterstitial, whose progress dialog blocks the screen until
 * the shared AnunciosNew interstitial has loaded or failed, or for 5 seconds when offline. It also
 * fills the banner slot and, on the first launch only, sends a broadcast to ReceiverBootCompleted.
 * The button handler opens pantalla2, and the back key asks before exiting; both first try to show
 * the interstitial. onStart and onStop report the activity to EasyTracker.
 */
package com.almefen.unlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

public class MainActivity extends Activity
{
	ProgressDialog pDialog;
	SharedPreferences preferencias2;
	LinearLayout banner;
	
	int contadorsalida=0;
	int contador=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Cargar el progress dialog.
		new LoadInterstitial().execute();
		
		// This runs after execute, whose onPreExecute has already created the AnunciosNew
		// singleton on this thread, so getInstance here only updates its context.
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		
		AnunciosNew.getInstance(this).banner(banner);
		
		lanza_broadcast();
		
	}

	
	public void lanzarNuevaActividad(View view)
	{
		// Starts pantalla2 with no transition animation, then shows the interstitial if one is
		// ready, and finishes this screen so it is not kept on the back stack.
		Intent i = new Intent(this, pantalla2.class); 
		startActivity(i);
		overridePendingTransition(0, 0);
		AnunciosNew.getInstance(this).showInterstitial();
		finish();
	}
	
	
	/**
	 * The interstitial is shown first, and the exit dialog is built right after, whether or not an
	 * ad appeared. Because of setCancelable(false), only Yes (finish) or No (dismiss) closes the
	 * dialog.
	 */
	@Override
	public void onBackPressed()
	{
		//  para mostrar el anuncio al darle al atrás 
		AnunciosNew.getInstance(this).showInterstitial();
		
		String descripcion = "Do you want to Exit?";
		String botonSi = "Yes";
		String botonNo = "No";
		 
		// Creas un alertdialog builder.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Le asignas un mensaje al dialog.
		alert.setCancelable(false);
		alert.setMessage(descripcion);
		
		// Boton positivo del alertdialog.
		alert.setPositiveButton(botonSi, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			 {   
				 finish(); // salimos de la actividad
				 
		     }
		});
		
		// Boton negativo del alertdialog.
		alert.setNegativeButton(botonNo, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
			 {   
		         dialog.dismiss();     
		     }
		});
		// Muestra el alerta.
		alert.show();
	}
	
	
	/**
	 * primeraVezBroad defaults to true, so a fresh install sends the broadcast. commit stores
	 * false synchronously before sending, so later launches skip it. The explicit intent targets
	 * ReceiverBootCompleted directly.
	 */
	public void lanza_broadcast()
	{
		/*para que lance el broadcast la primera vez*/
		preferencias2  = PreferenceManager.getDefaultSharedPreferences(this);
			if( preferencias2.getBoolean("primeraVezBroad", true))  
	    	{
			
	    		preferencias2.edit().putBoolean("primeraVezBroad", false).commit();
	    			        		
	    		// lanzar broadcast
	    	    sendBroadcast(new Intent(this, ReceiverBootCompleted.class));
	    		
	    	}
		
	}
	
	
	// Clase para el progressDialog.
	public class LoadInterstitial extends AsyncTask<Void, Void, Void>
	{
		/**
		 * With a connected network, this loops on the two volatile flags of AnunciosNew until the
		 * interstitial has loaded or has failed at least once. Without a network it sleeps 5
		 * seconds, so the dialog still shows for a while.
		 */
		@Override
		protected Void doInBackground(Void... params)
		{
			if(isInternetAllowed(MainActivity.this))
			{
				while (!AnunciosNew.getInstance(MainActivity.this).isLoaded() && !AnunciosNew.getInstance(MainActivity.this).isLoadedTap());
				
			} else
			{
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
			return null;
		}
		
		private boolean isInternetAllowed(Activity activity) {
			ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			return (ni != null && ni.isAvailable() && ni.isConnected());
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			pDialog.dismiss();
			super.onPostExecute(result);
		}
		/**
		 * Runs on the UI thread before doInBackground. getInstance creates the singleton and
		 * starts the interstitial load before the wait begins.
		 */
		@Override
		protected void onPreExecute()
		{
			AnunciosNew.getInstance(MainActivity.this);
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setIndeterminate(true);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}
	}
	
	
	/*métodos google analytics*/
	@Override
	  protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);  // does analytics
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);  // does analytics
	  }
	  
}
