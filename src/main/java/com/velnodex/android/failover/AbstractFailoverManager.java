package com.velnodex.android.failover;

import com.velnodex.android.streamswitch.StreamSwitch;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.TransferDetails;

import java.util.Map;

/**
 * Base of the failover managers. It listens to the transfers the stream switch's proxy reports, lets the
 * subclass decide on each one and, when the decision carries a reason, asks the stream switch to fail over
 * to the secondary stream.
 */
public abstract class AbstractFailoverManager
    implements EventListener<TransferDetails>
{
    private static final String TAG = "FailoverManager";

    private final boolean mVerbose;
    private StreamSwitch mStreamSwitch;
    private Map<String, String> mLastFailover;

    protected AbstractFailoverManager( FailoverManagerProperties props )
    {
        mVerbose = props.mEnableVerboseLogging;
    }

    /** Decides on one transfer: a map holding the "reason" to fail over, or null to stay. */
    public abstract Map<String, String> handle( TransferDetails details );

    @Override
    public void handle( Event<TransferDetails> event )
    {
        Map<String, String> failover = handle( event.getPayload() );
        if ( failover != null && mStreamSwitch != null )
        {
            log( "failover, reason: " + failover.get( "reason" ) );
            mLastFailover = failover;
            mStreamSwitch.failToSecondary();
        }
    }

    public void setStreamSwitch( StreamSwitch streamSwitch )
    {
        mStreamSwitch = streamSwitch;
    }

    public StreamSwitch getStreamSwitch()
    {
        return mStreamSwitch;
    }

    /** The decision that last started a failover, or null. */
    public Map<String, String> getLastFailover()
    {
        return mLastFailover;
    }

    protected void log( String message )
    {
        if ( mVerbose )
        {
            YoLog.d( TAG, message );
        }
    }
}
