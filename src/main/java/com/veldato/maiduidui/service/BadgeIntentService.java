/*
 * Shows an unread-count notification and launcher badge on a background job. enqueueWork drops
 * repeats of the last requested count and queues the rest to onHandleWork. That method cancels the
 * previous notification, then posts a fresh one for positive counts.
 */
package com.veldato.maiduidui.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import app.common.BadgeManager;
import app.common.PushNotificationHelper;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.veldato.maiduidui.R;

public class BadgeIntentService extends JobIntentService {

  private static final String BADGE_ACTION = "com.veldato.maiduidui.badge";
  public static final int JOB_ID = 0x0102;

  /**
   * Static, so it lasts for the process, and -1 lets the first real count through.
   */
  private static int lastBadgeCount = -1;
  private NotificationManager mNotificationManager;
  private int notificationId = 1000;

  public static void enqueueWork(Context context, int badgeCount) {
    // For example, 3 then 3 enqueues once, while 3, 0, 3 enqueues three times.
    if (lastBadgeCount == badgeCount) {
      return;
    }
    lastBadgeCount = badgeCount;
    Intent intent = new Intent();
    intent.setAction(BADGE_ACTION);
    intent.putExtra("badgeCount", badgeCount);
    JobIntentService.enqueueWork(context, BadgeIntentService.class, JOB_ID, intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
  }

  @Override
  public void onHandleWork(@NonNull Intent intent) {
    if (intent != null) {
      // Cancelling before the count check means a count of 0 or less just clears the earlier
      // notification.
      mNotificationManager.cancel(notificationId);

      int badgeCount = intent.getIntExtra("badgeCount", 0);
      if (badgeCount <= 0) {
        return;
      }

      // Notification channels exist only from Android O, so older levels skip creating one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setupNotificationChannel();
      }

      Notification notification = new NotificationCompat.Builder(getApplicationContext(), "mdd_notification_channel")
              .setSmallIcon(R.mipmap.ic_launcher)
              .setContentTitle("未读消息提醒")
              .setContentText("你有" + badgeCount + "条未读消息")
              .setNumber(badgeCount)
              .build();
      // The badge is set on the same notification object before it is posted.
      BadgeManager.setBadgeNotification(getApplicationContext(), notification, badgeCount);
      mNotificationManager.notify(notificationId, notification);
      PushAutoTrackHelper.onNotify(mNotificationManager, notificationId, notification);
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private void setupNotificationChannel() {
    PushNotificationHelper.createDefaultChannel(getApplicationContext());
  }

  public int getPendingIntentFlag() {
    // FLAG_IMMUTABLE from Android S. Earlier levels get no extra flag.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return PendingIntent.FLAG_IMMUTABLE;
    }
    return 0;
  }

  @Override
  public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
  }
}
