/*
 * On any broadcast it receives, it schedules two wake-up alarms that deliver to
 * ReceiverNotification: a single one a day from now, and a repeating one every 5 days starting 5
 * days from now. Request codes 1 and 2 keep the two PendingIntents separate even though their
 * intent is identical.
 */
package com.almefen.unlock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootCompleted  extends BroadcastReceiver
{
	
	static final long INTERVAL1 = 1000 * 60 * 60 * 24;	/* 86400000ms = 1 d */
	/**
	 * 1000*60*60*24*5 = 432,000,000 is computed in int, which fits below the int limit, and is
	 * then widened to long.
	 */
	static final long INTERVAL2 = 1000 * 60 * 60 * 24 * 5; /* 432000000ms = 5 d */
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// inicializar los alarmanager
		
		Intent secondIntent = new Intent(context, ReceiverNotification.class);
        final PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 1, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 2, secondIntent, PendingIntent.FLAG_UPDATE_CURRENT);
 
        // para que salte una vez a las 24 horas  el mensaje primero
		final AlarmManager am1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am1.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (INTERVAL1), pendingIntent1);
                
        // para que se repita cada 5 días
		final AlarmManager am2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am2.setRepeating(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + (INTERVAL2), INTERVAL2, pendingIntent2);
        
     
	}


}
