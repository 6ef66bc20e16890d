/*
 * Rating prompt shown as a small activity: it has no title bar, does not finish on an outside
 * touch, takes its texts from string resources and sets the prompt in a font loaded from assets.
 * Rate opens the store page, and both buttons end in finish.
 */
package com.almefen.unlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class StarsDialogo  extends Activity implements  OnClickListener
{
	

	 /**
	  * botonRate and contenido start empty and are replaced from resources in onCreate.
	  */
	 private Button rate; private Button no;
	 private TextView contenidoView;
	 private String botonRate="";
	 private String botonNo;
	 private String contenido="";
	

      
@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    // setFinishOnTouchOutside exists only from API 11, hence this guard and the NewApi suppression
    // above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
    {
      setFinishOnTouchOutside(false);
    }
    setContentView(R.layout.starsdialogo);
      
    contenido =  getResources().getString(R.string.pregunta);
    botonRate =  getResources().getString(R.string.rate);
    botonNo =  getResources().getString(R.string.no);
          
    contenidoView = (TextView) findViewById(R.id.contenido);
    /*cargar la fuente*/
    Typeface fuente = Typeface.createFromAsset(getAssets(), 
            "roboto.ttf");
    contenidoView.setTypeface(fuente);
      
    rate = (Button)findViewById(R.id.btn_rate);
    no = (Button)findViewById(R.id.btn_no);
      
    contenidoView.setText(contenido);
    rate.setText(botonRate);
    no.setText(botonNo);
    
    rate.setOnClickListener(this);
    no.setOnClickListener(this);
    
     
    }
  

  /**
   * Returns false without calling super, so the activity's own key-down handling is skipped.
   */
  @Override
  public boolean onKeyDown(int key, KeyEvent event) 
  {
              /*no se procesa ninguna tecla*/
              return false;
  }

  @Override
  public void onClick(View v) 
  {
      // Dispatches by view id; both buttons register this activity as their listener in onCreate.
      switch (v.getId())
      {
                  
          case R.id.btn_rate:
           
              lanza_rate();
              
          break;
          
          case R.id.btn_no:
              
              finish();
              
          break;
      }
  }
  
  public void lanza_rate()
  {
      
      // Opens the store page by market scheme; with no app to handle it the prompt just closes.
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.almefen.unlock"));
      try {
          startActivity(i); 
      } catch (ActivityNotFoundException e) {
          e.printStackTrace();
      }
      finish();
  }

}
