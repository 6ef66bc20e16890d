package com.almefen.unlock;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the reminder notification; all alarms share ID 1, so a new one replaces any still shown.
 */
public class ReceiverNotification extends BroadcastReceiver
{
	
	/** ID de la notificación. */
	
    public static final int NOTIF_ALERTA_ID = 1;
    
                              
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent)
	{
		int largeIconWidth = 0;
		int largeIconHeight = 0;
				
				
		// Pasos para asignar un icono de 64x64 dp al Large Icon:
		// Obtener el tamaño del icono de notificación en el sistema actual
				
		Resources resources = context.getResources();
				
		// 64 dp to pixels via scaledDensity; at density 2.0 this gives 128, used for both sides.
		largeIconWidth = Math.round(64 * resources.getDisplayMetrics().scaledDensity);
		largeIconHeight = largeIconWidth;
	    // Decodes the launcher icon; assumes it is a bitmap resource, not a vector or adaptive
	    // icon.
	    Bitmap bitmap = BitmapFactory.decodeResource(resources,
	            context.getApplicationInfo().icon);
			    
	    Bitmap largeIcon = Bitmap.createScaledBitmap(bitmap, largeIconWidth, largeIconHeight, true); 
				
	    // para crear el sonido predeterminado
		Uri sonido = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

	
	    NotificationCompat.Builder notif = new NotificationCompat.Builder(context)
        .setSmallIcon(context.getApplicationInfo().icon) // icono de la notifiacion que se muestra en la barra
		 .setLargeIcon(largeIcon)
		 .setTicker(context.getResources().getString(R.string.service_notification_ticker))
		 .setContentTitle(context.getResources().getString(R.string.service_notification_title))
		 .setContentText(context.getResources().getString(R.string.service_notification_text))	  
		 .setWhen(System.currentTimeMillis())
		 .setVibrate(new long[]{500, 500,500})
		 .setAutoCancel(true)// borra la notificacion al pulsarla
		 .setSound(sonido);
	    	
		Intent resultIntent = new Intent(context, MainActivity.class);
		
		// Request code 0 and no flags: an existing matching PendingIntent is reused unchanged.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
		
		notif.setContentIntent(resultPendingIntent);	
						
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			    
		mNotificationManager.notify(NOTIF_ALERTA_ID, notif.build());
	
	}
}
