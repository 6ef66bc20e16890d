package com.almefen.unlock;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tappx.TAPPXAdInterstitial;

/**
 * Single shared holder for the interstitial and banners; one instance lives across activities and
 * keeps the context of the last caller.
 */
public class AnunciosNew {
	private InterstitialAd interstitialAd;
	private static AnunciosNew instance=null;
	// Volatile: set by the ad callbacks on the main thread, polled by MainActivity's background wait.
	private volatile boolean loaded = false;
	private volatile boolean loadedTap = false;
	
	private static final String AD_UNIT_ID_1 = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static final String BANNER_ID    ="YOUR_BANNER_AD_UNIT_ID";
	
	private Context m_Context;
	private final String TAPPX_KEY = "YOUR_TAPPX_KEY";
	 /* Constructor */
	
	private AnunciosNew(Context context){
		m_Context = context;
		generateInterstitial();
	}
	
	 public static AnunciosNew getInstance(Context context){
	        if(instance == null){
	            instance = new AnunciosNew(context);
	        }else{
	            // Each later caller replaces the stored context, so showInterstitial casts
	            // whichever activity asked last.
	            instance.m_Context=context;
	        }
	 
	        return instance;
	    }
	
	 
	/**
	 * Adds a fresh AdView to the given layout on every call; calling twice on one layout stacks
	 * two banners.
	 */
	public void banner(LinearLayout banner){
	AdView adView = new AdView(m_Context);
	  adView.setAdSize(AdSize.SMART_BANNER);
	  adView.setAdUnitId(BANNER_ID);
	  banner.addView(adView);
		
	  AdRequest adRequest = new AdRequest.Builder()
	  .build();
	// Cargamos el AdRequest
  adView.loadAd(adRequest);
		
	}
	
	 private void generateInterstitial(){
	        loaded = false;
	        interstitialAd = new InterstitialAd(m_Context);
	        interstitialAd.setAdUnitId(AD_UNIT_ID_1);
	        AdRequest adRequest = new AdRequest.Builder()
	                          .build();
	        interstitialAd.loadAd(adRequest);
	        // The listener is set after loadAd, so a load result that arrives before this line is
	        // not reported to it.
	        interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdClosed() {
	                // Reloads on close so the next showInterstitial has an ad ready; loaded is not
	                // reset here and stays true.
	                AdRequest adRequest = new AdRequest.Builder()
	                          .build();
	                interstitialAd.loadAd(adRequest);
	            }

	            @Override
				public void onAdFailedToLoad(int errorCode) {
					// Once set, loadedTap is never cleared, so every later show without a loaded ad
					// goes to the Tappx fallback.
					loadedTap = true;
				}

				@Override
				public void onAdLoaded() {
					loaded = true;
				}

	            
	        });
	    }
	 
	 public boolean isLoaded(){
	        return loaded;
	}
	 
	 public boolean isLoadedTap(){
	        return loadedTap;
	}
	 
	 /**
	  * Prefers the loaded interstitial; falls back to Tappx only after a load failure; otherwise
	  * does nothing.
	  */
	 public void showInterstitial(){
	        if(interstitialAd.isLoaded()){
	            interstitialAd.show();
	        }else if(isLoadedTap()){
	        	// Requires the last context passed to getInstance to be an Activity, or the cast
	        	// throws.
	        	TAPPXAdInterstitial.ConfigureAndShow((Activity) m_Context, TAPPX_KEY);
	        }
	 }
}
