package com.tf.cvcalc.view;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds a single shared Timer instance.
 * A reference count is kept; the Timer is canceled
 * when the count drops to zero.
 */
public class CVTimer
{
    /**
     * Cleared by release when the count reaches zero, so the next getInstance creates a new
     * instance with a fresh Timer.
     */
    private static CVTimer instance = null;

    private Timer timer;
    private int refCount = 0;

    /**
     * Task released by releasePending, if set.
     */
    private TimerTask pendingTask = null;

    private CVTimer ()
    {
        timer = new Timer ();
    }

    /**
     * This method returns the instance of this class and counts one more user of it, whom release
     * counts off again.
     *
     * @return Instance of this class
     * @see CVTimer
     */
    public static synchronized CVTimer getInstance ()
    {
        if (instance == null)
        {
            instance = new CVTimer ();
        }
        instance.refCount++;
        return instance;
    }

    /**
     * This method returns the pending task.
     *
     * @return always null
     */
    public TimerTask getPendingTask ()
    {
    	return null;
    }

    /**
     * This method reduces the reference number of the instance and
     * if reference number is 0, stops the Timer.
     *
     * @param task
     *            Task which stops
     * @return Reference number of the instance
     */
    public int release (TimerTask task)
    {
        // The task is canceled whether or not the shared timer survives.
        task.cancel ();

        --refCount;

        if (refCount <= 0)
        {
            // A canceled Timer rejects any further scheduling, so the instance is dropped as well.
            timer.cancel ();
            // Same lock as the static synchronized getInstance.
            synchronized (CVTimer.class)
            {
                instance = null;
            }

            System.out.println ("CVTimer::CVTimer.instance==null");
        }

        return refCount;
    }

    /**
     * This method releases the pending task, if any.
     */
    public void releasePending ()
    {
        if (pendingTask != null)
        {
            release (pendingTask);
        }
    }
}
