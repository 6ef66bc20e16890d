/*
 * Picker screen with a black-backed banner. All six button handlers share one preference,
 * primeraV. While it is unset, any tap clears it and opens StarsDialogo on top of this screen.
 * Every later tap starts pantalla4 with that button's number in the monster extra and finishes
 * this screen. Back starts MainActivity again.
 */
package com.almefen.unlock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Monster picker: each button opens pantalla4 with its monster number 1 to 6.
 */
public class pantalla2 extends Activity
{
		
	SharedPreferences prefe;
	LinearLayout banner;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla2la);
		
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		banner.setBackgroundColor(Color.BLACK);
		
		AnunciosNew.getInstance(this).banner(banner);
				
		// Default SharedPreferences, which MainActivity and pantalla4 also use; read by every
		// pulsar handler.
		prefe = PreferenceManager.getDefaultSharedPreferences(this);
	}

	public void pulsar1(View view)
	{
		// The first tap of any button only shows the rating dialog and does not open pantalla4;
		// the user must tap again. The flag is shared by all six buttons.
		if(prefe.getBoolean("primeraV", true)) 
		{
			// commit writes synchronously, so the flag is already false when the prompt opens, and
			// the next tap goes straight to pantalla4.
			prefe.edit().putBoolean("primeraV", false).commit();
		
			lanza_dialogo_per();
		}else
		{	
		Intent i = new Intent(pantalla2.this, pantalla4.class);
		i.putExtra("monster",1);
		startActivity(i);
		// Finished so the picker is not kept behind pantalla4, whose back key starts MainActivity
		// instead.
		finish();
		}
	}
	
	/**
	 * Same flow as pulsar1 with monster 2. The key is the same, so whichever button is tapped
	 * first triggers the prompt.
	 */
	public void pulsar2(View view)
	{
		if(prefe.getBoolean("primeraV", true)) 
		{
			prefe.edit().putBoolean("primeraV", false).commit();
			
			lanza_dialogo_per();   // lanza el dialogo
			
		}else
		{
		Intent i = new Intent(pantalla2.this, pantalla4.class);
		i.putExtra("monster",2);
		startActivity(i);
		finish();
		}
	}
	public void pulsar3(View view)
	{
		if(prefe.getBoolean("primeraV", true)) 
		{
			prefe.edit().putBoolean("primeraV", false).commit();
			
			lanza_dialogo_per();   // lanza el dialogo
			
		}else
		{	
		Intent i = new Intent(pantalla2.this, pantalla4.class);
		i.putExtra("monster",3);
		startActivity(i);
		finish();
		}
	}
	
	public void pulsar4(View view)
	{
		if(prefe.getBoolean("primeraV", true)) 
		{
			prefe.edit().putBoolean("primeraV", false).commit();
			
			lanza_dialogo_per();   // lanza el dialogo
			
		}else
		{
		Intent i = new Intent(pantalla2.this, pantalla4.class);
		i.putExtra("monster",4);
		startActivity(i);
		finish();
		}
	}
	public void pulsar5(View view)
	{
		if(prefe.getBoolean("primeraV", true)) 
		{
			prefe.edit().putBoolean("primeraV", false).commit();
			
			lanza_dialogo_per();   // lanza el dialogo
			
		}else
		{
		Intent i = new Intent(pantalla2.this, pantalla4.class);
		i.putExtra("monster",5);
		startActivity(i);
		finish();
		}
	}
	public void pulsar6(View view)
	{
		if(prefe.getBoolean("primeraV", true)) 
		{
			prefe.edit().putBoolean("primeraV", false).commit();
			
			lanza_dialogo_per();   // lanza el dialogo
			
		}else
		{
		Intent i = new Intent(pantalla2.this, pantalla4.class);
		i.putExtra("monster",6);
		startActivity(i);
		finish();
		}
	}
	
	/**
	 * Does not finish this screen, so closing the prompt returns to the picker.
	 */
	public void lanza_dialogo_per()
	{
			Intent i = new Intent(pantalla2.this, StarsDialogo.class);
			startActivity(i);
	}
	
	
	@Override
	public void onBackPressed()
	{
				
		// Starts MainActivity anew rather than returning to an earlier instance, since
		// MainActivity finished itself when it opened this screen.
		Intent i = new Intent(pantalla2.this, MainActivity.class);
		startActivity(i);
		finish();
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
