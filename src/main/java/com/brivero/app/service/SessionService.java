/*
 * Background service that keeps a server session alive by running a session task every five
 * minutes on a Handler loop. onCreate schedules the first run one period later, and each run
 * schedules the next.
 */
package com.brivero.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.brivero.app.XApplication;
import com.brivero.app.ui.task.SessionTask;

import java.util.HashMap;

public class SessionService extends Service {

    private XApplication application;
    /**
     * 300000 ms is 5 minutes; the first refresh also waits this long after creation.
     */
    private final int REQUEST_PERIOD = 300000;
    private Handler eventHandler;
    
    public SessionService() {
       
    }

    @Override
	public void onCreate() {
		super.onCreate();
		application = (XApplication) getApplication();
        eventHandler = new Handler();
        eventHandler.postDelayed(periodTask, REQUEST_PERIOD);
	}

	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
   
    private Runnable periodTask = new Runnable() {
        @Override
        public void run() {
            retainSession();
            eventHandler.postDelayed(periodTask, REQUEST_PERIOD);
        }
    };
    
    public void retainSession(){
    	// The empty Handler subclass handles no messages, so the task's replies are not acted on.
    	SessionTask sessionTask = new SessionTask(getApplicationContext(), new Handler(){
    	});
    	sessionTask.execute(new HashMap[]{new HashMap()});
    
    	
    }
}
