/*
 * Stand-in for Google Cloud Messaging's GoogleCloudMessaging (play-services-gcm is not served
 * here, and Google's push service can't be reached). register() hands back a registration id made
 * on the device ("stub-" + a random UUID), kept in its own prefs file so this install always gets
 * the same one; getMessageType() reads the intent's "message_type" extra, which GCM leaves out for
 * an ordinary message.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * The sender ids are ignored and nothing is ever thrown, whereas the real call contacts Google
     * and may fail with IOException.
     */
    public String register(String... senderIds) throws IOException {
        synchronized (GoogleCloudMessaging.class) {
            SharedPreferences prefs = context.getSharedPreferences("gcm_stub", Context.MODE_PRIVATE);
            String id = prefs.getString("reg_id", null);
            if (id == null) {
                id = "stub-" + UUID.randomUUID();
                prefs.edit().putString("reg_id", id).commit();
            }
            return id;
        }
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type;
    }
}
