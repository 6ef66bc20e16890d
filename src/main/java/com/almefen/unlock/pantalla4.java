/*
 * Find-the-spots screen for one monster, chosen by the monster extra; values outside 1 to 6 fall
 * back to 1. After a 75 ms delay it draws the background and lays four invisible, clickable
 * hotspots over it, placed in tenths of the frame's size. Each tap disables its hotspot, plays a
 * sound, vibrates and hides the tick of any hotspot still pressed. The fourth tap starts a
 * 2-second countdown, which then shows the monster image, plays its scream at full music volume,
 * animates and vibrates for 2 seconds.
 */
package com.almefen.unlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class pantalla4 extends Activity implements OnClickListener, Runnable
{
	InfoImagen imagen;
	LinearLayout llBase;
	FrameLayout frameimagen;
	ImageView fondo;
	ImageView imagen3;
	/**
	 * Number of hotspots found so far. Each hotspot is disabled after its tap, so the count
	 * reaches 4 only when all four have been hit.
	 */
	int cont;
	CountDownTimer cdt;
	long tiempo;

	SharedPreferences preferencias;

	/**
	 * Hotspot views in creation order. Each view's tag is its index here; onClick uses that index
	 * to find the view, and indices 0 to 3 pair with tick1 to tick4.
	 */
	ArrayList<ImageView> coincidenciasImg1;

	int monstruo;
	int idRawCancion;
	int idDrawImg;

	ImageView imgCoincidencia1;

	Handler handler;
	
	LinearLayout banner;
	
	SoundPool spool;
	
	int streamID;
	int idSonido;
	SoundPool spAcierto;
	int acierto;
	
	ImageView tick1;
	ImageView tick2;
	ImageView tick3;
	ImageView tick4;

	/**
	 * Holds the background drawable and four hotspot arrays. cargarCoincidencias reads only
	 * elements 0 and 1 of each array (left and top, in tenths of the frame).
	 */
	public class InfoImagen
	{
		public int recurso1;
		public float[] coincidencia1;
		public float[] coincidencia2;
		public float[] coincidencia3;
		public float[] coincidencia4;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla4la);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		
		AnunciosNew.getInstance(this).banner(banner);

		frameimagen = (FrameLayout) findViewById(R.id.frameimagen);
		llBase = (LinearLayout) findViewById(R.id.LLBase);
		fondo = (ImageView) findViewById(R.id.im5);
		
		//obtener las imagenes
		
		tick1 = (ImageView) findViewById(R.id.tick1);
		tick2 = (ImageView) findViewById(R.id.tick2);
		tick3 = (ImageView) findViewById(R.id.tick3);
		tick4 = (ImageView) findViewById(R.id.tick4);
		
		monstruo = getIntent().getExtras().getInt("monster");
		
		streamID=0;
		// A single-stream pool for the scream in reproducirSonido, released in onDestroy.
		spool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		// Hotspot sizes come from frameimagen's width and height, which are 0 until the first
		// layout pass; the 75 ms delay runs cargarImagenes after onCreate has returned.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				cargarImagenes();
			}
		}, 75);

	}

	/**
	 * Each hotspot is a tenth of the frame in each direction, and its margins are the array values
	 * times that tenth. Example: a 720 x 1000 frame gives 72 x 100 hotspots, and coincidencia1
	 * {7.25, 3.8} places one at left 522, top 380.
	 */
	public void cargarCoincidencias(float[] margenes)
	{
		int[] medidasImg = new int[2];
		int[] medidasTick = new int[2];

		medidasImg[0] = frameimagen.getWidth() / 10;
		medidasImg[1] = frameimagen.getHeight() / 10; 
		
		medidasTick[0] = medidasImg[0];
		medidasTick[1] = medidasImg[1];

		ImageView dif = new ImageView(this);
		dif.setBackgroundColor(Color.TRANSPARENT);
		
		dif.setScaleType(ScaleType.FIT_XY);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				medidasTick[0], medidasTick[1]);

		lp.leftMargin = (int) (margenes[0] * medidasImg[0]);
		lp.topMargin = (int) (margenes[1] * medidasImg[1]);
		lp.gravity = Gravity.TOP;

		// The tag is the new view's index, so tags run 0, 1, 2, 3 in call order.
		coincidenciasImg1.add(dif);
		coincidenciasImg1.get(coincidenciasImg1.size() - 1).setTag(
				coincidenciasImg1.size() - 1);
		coincidenciasImg1.get(coincidenciasImg1.size() - 1)
				.setOnClickListener(pantalla4.this);

		frameimagen.addView(dif, lp);
	}

	public void cargarImagenes()
	{
		cargarRecursos();

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				imagen.recurso1);

		final float[] medidas = { bitmap.getWidth(),
				bitmap.getHeight() };

		// Scaling to the bitmap's own size leaves its dimensions unchanged; FIT_XY below stretches
		// it to fill fondo.
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) medidas[0],
				(int) medidas[1], true);
		
		fondo.setImageBitmap(bitmap);

		fondo.setScaleType(ScaleType.FIT_XY);

		cargarCoincidencias(imagen.coincidencia1);
		cargarCoincidencias(imagen.coincidencia2);
		cargarCoincidencias(imagen.coincidencia3);
		cargarCoincidencias(imagen.coincidencia4);

	}

	

	@Override
	public void onClick(View v)
	{
		
		
		// A disabled view gets no more clicks, so each hotspot is counted once.
		int tag = Integer.parseInt(v.getTag().toString());
		coincidenciasImg1.get(tag).setEnabled(false);

				cont += 1;
				sonidoAcierto();
				vibrar(150);
				
				// These checks index 0 to 3, so all four hotspots must exist. Only a hotspot still
				// in the pressed state when the click is delivered has its tick hidden.
				if (coincidenciasImg1.get(0).isPressed()==true)
				{
					tick1.setVisibility(View.INVISIBLE);
				} 
				
				if (coincidenciasImg1.get(1).isPressed()==true)
				{
					tick2.setVisibility(View.INVISIBLE);
				} 
				
				if (coincidenciasImg1.get(2).isPressed()==true)
				{
					tick3.setVisibility(View.INVISIBLE);
				}
				if (coincidenciasImg1.get(3).isPressed()==true)
				{
					tick4.setVisibility(View.INVISIBLE);
				}
	
				if (cont >= 4) 
				{
					prepararCuentaAtras();
					cdt.start();
				}

	}

	@Override
	public void run()
	{
		
		
		
	}

	// FUNCION PARA ESPERAR UNOS SEGUNDOS DESPUES DE PULSAR SOBRE LA IMAGEN
	public void prepararCuentaAtras()
	{
		tiempo = 2;
		// Two seconds with 1-second ticks. onFinish clears the hotspots, shows the monster
		// drawable as the frame background and blackens the base layout, then plays the scream,
		// animates and vibrates for 2000 ms.
		cdt = new CountDownTimer(tiempo * 1000, 1000)
		{

			@Override
			public void onFinish()
			{
				frameimagen.removeAllViews();
				frameimagen.setBackgroundResource(idDrawImg);
				llBase.setBackgroundColor(Color.BLACK);
				reproducirSonido();
				accionAnimar(frameimagen);
				vibrar(2000);
			}

			@Override
			public void onTick(long millisUntilFinished)
			{
				tiempo = millisUntilFinished / 1000;

			}

		};
	}

	public void accionAnimar(final View v)
	{

		// The same animation starts again after 1350 ms, so it plays twice.
		final Animation animacion = AnimationUtils.loadAnimation(this,R.anim.animacion);
		v.startAnimation(animacion);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				v.startAnimation(animacion);
			}
		}, 1350);

	}

	public void vibrar(long milisegundos) 
	{
		// vibracion
		preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); // Cogemos la preferencia
		// Vibration is on unless the vibracion preference has been set to false.
		boolean estadoVibracion = preferencias.getBoolean("vibracion", true); //si el estado de la vibración es igual a true

		if (estadoVibracion == true)
		{
			Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v2.vibrate(milisegundos);
		}
	}

	public void cargarRecursos()
	{

		imagen = new InfoImagen();
		coincidenciasImg1 = new ArrayList<ImageView>();

		imagen.recurso1 = R.drawable.fondo4;
		imagen.coincidencia1 = new float[] {7.25f, 3.8f, 1.55f, 8.35f,1.0f };// izquierda;arriba;alto;ancho;id
		imagen.coincidencia2 = new float[] {2.25f, 6.1f, 3.55f, 8.35f,2.0f  };
		imagen.coincidencia3 = new float[] {1.3f, 4.0f, 3.55f, 8.35f,3.0f  };
		imagen.coincidencia4 = new float[] {6.75f, 5.8f, 3.55f, 8.35f,4.0f  };

		// Chooses the monster drawable and scream sound; any value outside 1 to 6 uses monster 1.
		switch (monstruo)
		{
		case 1:
			idDrawImg = R.drawable.monster1;
			idRawCancion = R.raw.grito1;
			break;
		case 2:
			idDrawImg = R.drawable.monster2;
			idRawCancion = R.raw.grito2;
			break;
		case 3:
			idDrawImg = R.drawable.monster3;
			idRawCancion = R.raw.grito3;
			break;
		case 4:
			idDrawImg = R.drawable.monster4;
			idRawCancion = R.raw.grito4;
			break;
		case 5:
			idDrawImg = R.drawable.monster5;
			idRawCancion = R.raw.grito5;
			break;
		case 6:
			idDrawImg = R.drawable.monster6;
			idRawCancion = R.raw.grito6;
			break;
		default:
			idDrawImg = R.drawable.monster1;
			idRawCancion = R.raw.grito1;
			break;

		}

	}
	
	public void reproducirSonido()
	{
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Raises the music stream to its maximum; the resulting volume index is then passed to
		// play as the volume.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
		audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
		0);
		
		float volumen = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// play returns stream ID 0 while the sample is not ready, and the loop spins on the
		// calling thread until it gets a non-zero ID.
		idSonido = spool.load(this, idRawCancion, 1);
				
				// se reintenta hasta que el sonido termine de cargarse
				do
				{
					streamID = spool.play(idSonido, volumen, volumen, 1, 0, 1.0f);
				} while (streamID == 0);
				
	}
	
	public void sonidoAcierto()
	{
		// sonido botón pulsado; one pool for the screen, released in onDestroy
		if (spAcierto == null)
		{
			spAcierto = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
			// load is asynchronous, so each sample plays once it is ready
			spAcierto.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
			{
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
				{
					// volumen al máximo
					soundPool.play(sampleId,1,1,0,0,1);
				}
			});
		}
		// Loads the sample again on every call. Each completed load triggers the listener above,
		// so one tap gives one play; acierto holds the newest sample ID.
		acierto = spAcierto.load(this, R.raw.particle, 1);
		
	}

	@Override
	public void onBackPressed()
	{
		
		Intent i = new Intent(pantalla4.this, MainActivity.class);
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onDestroy()
	{
		// Stops a countdown still running, so nothing fires after the screen is closed.
		if (cdt != null) cdt.cancel();
		// spool is always created in onCreate, while spAcierto exists only after the first tap,
		// hence the null check below.
		spool.release();
		if (spAcierto != null) spAcierto.release();
		super.onDestroy();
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
