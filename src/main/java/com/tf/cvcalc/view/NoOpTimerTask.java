package com.tf.cvcalc.view;

import java.util.TimerTask;

/**
 * This timer task does nothing.
 * 
 * 
 */
class NoOpTimerTask extends TimerTask
{

    /**
     * Private, so instances can be created only from within this class.
     */
    private NoOpTimerTask()
    {
    }

    /**
     * Implements the run method for TimerTask.
     */
    @Override
    public void run()
    {
        // Do nothing
    }

}
