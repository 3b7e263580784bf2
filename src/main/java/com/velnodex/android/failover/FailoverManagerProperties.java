package com.velnodex.android.failover;

/** Properties common to every failover manager; subclasses add their own and chain the setters. */
public class FailoverManagerProperties
{
    boolean mEnableVerboseLogging = false;

    public FailoverManagerProperties enableVerboseLogging( boolean enable )
    {
        mEnableVerboseLogging = enable;
        return this;
    }
}
