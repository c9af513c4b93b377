// Stands in for the ad SDK's activity base (not in the tree): start() hands a config object to the
// activity it opens, which receives it in initLayout.
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

abstract class ActivityBase extends Activity {
    private static final String CONFIG_ID = "com.ralnoro.ia.android.sdk.CONFIG_ID";
    private static final Map<Integer, Object> configs = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();

    /** True while the activity is destroyed only to be recreated. */
    boolean recreating = false;

    abstract void initLayout(Bundle savedInstanceState, Object config);

    static void start(Context context, Class<? extends ActivityBase> activity, Object config) {
        int id = ids.incrementAndGet();
        configs.put(id, config);
        Intent intent = new Intent(context, activity).putExtra(CONFIG_ID, id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(savedInstanceState, configs.get(getIntent().getIntExtra(CONFIG_ID, 0)));
    }

    @Override
    protected void onStop() {
        recreating = isChangingConfigurations();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (!recreating) configs.remove(getIntent().getIntExtra(CONFIG_ID, 0));
        super.onDestroy();
    }
}
