package com.velnodex.android.failover;

import android.annotation.SuppressLint;

import com.velnodex.android.streamswitch.StreamManager;
import com.velnodex.util.net.TransferDetails;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Pattern;

/**
 * Decides failover from a run of transfer results, using strike counters that count down to zero
 * and rolling samples of manifest errors and segment bitrates.
 */
public class StrikeFailoverManager
	extends AbstractFailoverManager
{

    // Failure reasons
    public static final String REASON_VALIDATION_ERROR_KEY_REGEX = "NO_MATCH_ON_KEY_REGEX";
    public static final String REASON_VALIDATION_ERROR_KEY_URL_REGEX = "NO_MATCH_ON_KEY_URL_REGEX";
    public static final String REASON_VALIDATION_ERROR_MSN = "NON_NUMERIC_MSN";
    public static final String REASON_VALIDATION_ERROR_DSN = "NON_NUMERIC_DSN";
    public static final String REASON_VALIDATION_ERROR_EXT_INF = "EXT_INF_MISSING";
    public static final String REASON_VALIDATION_ERROR_URL_REGEX = "NO_MATCH_ON_URL_REGEX";

    private static final String REASON_STALE_MANIFEST = "STALE_MANIFEST";
    private static final String REASON_SLOW_MANIFEST = "SLOW_MANIFEST_TIME";
    private static final String REASON_EXCEEDED_MANIFEST_TIME = "EXCEEDED_MANIFEST_TIME";
    private static final String REASON_EXCEEDED_ERROR_COUNT = "HTTP_ERROR_COUNT_EXCEEDED";
    private static final String REASON_EXCEEDED_ERROR_PERCENT = "HTTP_ERROR_PERCENT_EXCEEDED";
    private static final String REASON_LOW_SEGMENT_BITRATE = "LOW_SEGMENT_THROUGHPUT";
    private static final String REASON_EXCEEDED_SEGMENT_ERROR = "SEGMENT_ERROR_COUNT_EXCEEDED";
    // Properties
    private final int mMaximumStrikesManifestErrors;
    private final int mMaximumStrikesSlowManifests;
    private final int mMinimumSampleSizeManifests;
    private final int mMaximumSampleSizeManifests;
    private final int mMinimumSampleSizeSegments;
    private final int mMaximumSampleSizeSegments;
    private final int mMaximumStrikesStaleManifests;
    private final boolean mCheckForStaleManifestAcrossLevels;
    private final int mMaximumSegmentErrors;
    private final int mCautionaryManifestErrorPercentage;
    private final int mManifestErrorPercentageThreshold;
    private final int mManifestDownloadDurationThreshold;
    private final int mSlowManifestDownloadDuration;
    private final int mSegmentBitrateThreshold;
    private final int mNetworkBitrateThreshold;
    private final int mNetworkBitratePercentageThreshold;
    // Manifest checks
    private int mManifestErrorStrikes;
    private int mManifestSlowStrikes;
    private final Queue<Boolean> mManifestErrors = new LinkedList<Boolean>();
    private boolean mWasErrorStrikeout;
    private boolean mWasTimeoutStrikeout;
    // Stale Manifest checks
    private PlaylistLevelData mLastPLD;
    // Segment checks
    private int mConsecutiveSegmentErrors;
    private Pattern mSegmentRegex = null;
    @SuppressLint("UseSparseArrays")
	private final Map<Integer, PlaylistLevelData> mPlaylistLevelDataMap = new HashMap<Integer, PlaylistLevelData>();
    private boolean mLowSegmentThroughput = false;
    private final Queue<Long> mSegmentBitrates = new LinkedList<Long>();
    private int mTargetDuration = -1;

    /**
     * Failover properties
     */
    public static class StrikeFailoverManagerProperties
        extends FailoverManagerProperties
    {
        /**
         * All settings are stored as given with no range checks. The manager copies them once when
         * it is created, so later changes here do not reach an existing manager.
         */
        String mSegmentRegex;
        int mCautionaryManifestErrorPercentage = 0;
        int mManifestDownloadDurationThreshold = 5000;
        int mManifestErrorPercentageThreshold = 25;
        int mMaximumSampleSizeManifests = 10;
        int mMaximumSampleSizeSegments = 10;
        int mMaximumStrikesManifestErrors = 5;
        int mMaximumStrikesSlowManifests = 5;
        int mMinimumSampleSizeManifests = 5;
        int mMinimumSampleSizeSegments = 5;
        int mNetworkBitratePercentageThreshold = 60;
        int mNetworkBitrateThreshold = 350000;
        int mNumberOfStaleDurations = 3;
        int mSegmentBitrateThreshold = 0;
        int mSlowManifestDownloadDuration = 1500;
        boolean mCheckForStaleManifestAcrossLevels = false;
        int mMaximumSegmentErrors = 1;

    	/**
         * Constructor
         */
        public StrikeFailoverManagerProperties()
        {
        }

        /**
         * Set the cautionary manifest error percentage.
         * Default 0%
         * 
         * @param percent Cautionary manifest error percentage.
         * @return This object
         */
        public StrikeFailoverManagerProperties cautionaryManifestErrorPercentage( int percent )
        {
            mCautionaryManifestErrorPercentage = percent;
            return this;
        }

        /**
         * Set to true to check for stale manifest across all levels.
         * Default false.
         * 
         * @param value True to check for stale manifests for any available video level.
         * @return This object
         */
        public StrikeFailoverManagerProperties checkForStaleManifestAcrossLevels( boolean value )
        {
        	mCheckForStaleManifestAcrossLevels = value;
            return this;
        }
        
        /**
         * Set threshold for a manifest download duration in milliseconds at which the stream
         * is considered slow and immediately fails out. Note: This feature is disabled when using a secondary stream.
         * Default 5000 (5 seconds)
         * 
         * @param duration Manifest download duration in milliseconds.
         * @return This object
         */
        public StrikeFailoverManagerProperties manifestDownloadDurationThreshold( int duration )
        {
            mManifestDownloadDurationThreshold = duration;
            return this;
        }

        /**
         * Set percentage of manifest (non-segment) errors which triggers a failover.
         * Default 25%
         * @param percent Percentage of manifest errors used to trigger failover.
         * @return This object
         */
        public StrikeFailoverManagerProperties manifestErrorPercentageThreshold( int percent )
        {
            mManifestErrorPercentageThreshold = percent;
            return this;
        }

        /**
         * Set maximum sample size for manifest files.
         * Default 10
         * @param size maximum sample size for manifest files.
         * @return This object
         */
        public StrikeFailoverManagerProperties maximumSampleSizeManifests( int size )
        {
            mMaximumSampleSizeManifests = size;
            return this;
        }

        /**
         * Set maximum sample size for segment files.
         * Default 10
         * @param size maximum sample size for segment files.
         * @return This object
         */
        public StrikeFailoverManagerProperties maximumSampleSizeSegments( int size )
        {
            mMaximumSampleSizeSegments = size;
            return this;
        }

        /**
         * Set maximum consecutive segment errors to be observed before failing out.
         * Default 1
         *
         * @param strikes maximum consecutive segment errors to be observed before failing out.
         * @return This object
         */
        public StrikeFailoverManagerProperties maximumSegmentErrors( int strikes )
        {
        	mMaximumSegmentErrors = strikes;
        	return this;
        }

        /**
         * Set maximum strikes observed for manifest errors before failing out.
         * Default 5
         * @param strikes maximum manifest errors to be observed before failing out.
         * @return This object
         */
        public StrikeFailoverManagerProperties maximumStrikesManifestErrors( int strikes )
        {
            mMaximumStrikesManifestErrors = strikes;
            return this;
        }

        /**
         * Set maximum strikes observed for slow manifest downloads (based on download duration)
         * before failing out.
         * Default 5
         * @param strikes maximum slow manifests to be observed before failing out.
         * @return This object
         */
        public StrikeFailoverManagerProperties maximumStrikesSlowManifests( int strikes )
        {
            mMaximumStrikesSlowManifests = strikes;
            return this;
        }

        /**
         * Set minimum sample size for manifest files. The manifest percentage error algorithm will
         * not work until this amount of manifests have been sampled.
         * Default 5
         * @param size minimum sample size for manifest files
         * @return This object
         */
        public StrikeFailoverManagerProperties minimumSampleSizeManifests( int size )
        {
            mMinimumSampleSizeManifests = size;
            return this;
        }

        /**
         * Set minimum sample size for segment files. The bitrate algorithm will not work until
         * this amount of segment files have been sampled.
         * Default 5
         * @param size minimum sample size for segment files.
         * @return This object
         */
        public StrikeFailoverManagerProperties minimumSampleSizeSegments( int size )
        {
            mMinimumSampleSizeSegments = size;
            return this;
        }

        /**
         * Set threshold for percentage of segment downloads that exceed the network bitrate
         * threshold. Manifest download speed is only considered when this percentage is exceeded.
         * Default 60%
         * 
         * @param percent Percent of downloads which exceed network rate for bit rate checks to be considered.
         * @return This object
         */
        public StrikeFailoverManagerProperties networkBitratePercentThreshold( int percent )
        {
            mNetworkBitratePercentageThreshold = percent;
            return this;
        }

        /**
         * Set network bitrate threshold (bits per second) which is used to determine whether a request
         * returned within the available network rate.
         * Default 350000 bits per second
         * 
         * @param bitsPerSecond The threshold in bits per second.
         * @return This object
         */
        public StrikeFailoverManagerProperties networkBitrateThreshold( int bitsPerSecond )
        {
            mNetworkBitrateThreshold = bitsPerSecond;
            return this;
        }

        /**
         * Set number of target durations a playlist may remain unchanged before it is considered stale.
         * Default 3
         * @param count Number of target durations before considering the current manifest stale.
         * @return This object
         */
        public StrikeFailoverManagerProperties numberOfStaleDurations( int count )
        {
        	mNumberOfStaleDurations = count;
        	return this;
        }

        /**
         * Set threshold for a segment download bit rate at which the stream is considered
         * slow and strikes out.
         * Default 0 (disabled)
         * 
         * @param bitsPerSecond The threshold in bits per second.
         * @return This object
         */
        public StrikeFailoverManagerProperties segmentBitrateThreshold( int bitsPerSecond )
        {
            mSegmentBitrateThreshold = bitsPerSecond;
            return this;
        }

        /**
         * Set regular expression for identifying segments.
         * 
         * Note: This needs to be set to count segment errors
         * @param regex The regular expression to identify segments.
         * @return This object
         */
        public StrikeFailoverManagerProperties segmentRegex( String regex )
        {
            mSegmentRegex = regex;
            return this;
        }

        /**
         * Set threshold for a manifest download duration in milliseconds at which the stream
         * is considered slow and strikes out.
         * Default 1500 (1.5 seconds)
         *
         * @param duration Manifest download duration in milliseconds.
         * @return This object
         */
        public StrikeFailoverManagerProperties slowManifestDownloadDuration( int duration )
        {
            mSlowManifestDownloadDuration = duration;
            return this;
        }

        /**
         * Enable/disable Verbose logging.
         * 
         * @param enable true for verbose logging.
         * @return This object
         */
        @Override
        public StrikeFailoverManagerProperties enableVerboseLogging( boolean enable )
        {
            super.enableVerboseLogging( enable );
            return this;
        }
    }

    /**
     * Private constructor for StrikeFailoverManager instances from the StrikeFailoverManagerProperties object.
     * 
     * @param props StrikeFailoverManagerProperties with arbitrary combination of properties set.
     */
    private StrikeFailoverManager( StrikeFailoverManagerProperties props )
    {
        super( props );

        mMaximumStrikesManifestErrors = props.mMaximumStrikesManifestErrors;
        mMaximumStrikesSlowManifests = props.mMaximumStrikesSlowManifests;
        // Strike counters count down: they start at the maximum, lose one per bad result and
        // strike out at zero; good results add one back, capped at the maximum.
        mManifestErrorStrikes = mMaximumStrikesManifestErrors;
        mManifestSlowStrikes = mMaximumStrikesSlowManifests;
        mMinimumSampleSizeManifests = props.mMinimumSampleSizeManifests;
        mMaximumSampleSizeManifests = props.mMaximumSampleSizeManifests;
        mMinimumSampleSizeSegments = props.mMinimumSampleSizeSegments;
        mMaximumSampleSizeSegments = props.mMaximumSampleSizeSegments;
        mMaximumStrikesStaleManifests = props.mNumberOfStaleDurations;
        mCheckForStaleManifestAcrossLevels = props.mCheckForStaleManifestAcrossLevels;
        mMaximumSegmentErrors = props.mMaximumSegmentErrors;
        // This holds the remaining allowed segment 404s, not the errors seen; zero means struck
        // out.
        mConsecutiveSegmentErrors = mMaximumSegmentErrors;
        if ( props.mSegmentRegex != null )
        {
            // Pattern.compile throws PatternSyntaxException on an invalid expression, so a bad
            // segmentRegex fails when the manager is created.
            mSegmentRegex = Pattern.compile( props.mSegmentRegex );
        }
        mCautionaryManifestErrorPercentage = props.mCautionaryManifestErrorPercentage;
        mManifestErrorPercentageThreshold = props.mManifestErrorPercentageThreshold;
        mManifestDownloadDurationThreshold = props.mManifestDownloadDurationThreshold;
        mSlowManifestDownloadDuration = props.mSlowManifestDownloadDuration;
        mSegmentBitrateThreshold = props.mSegmentBitrateThreshold;
        mNetworkBitrateThreshold = props.mNetworkBitrateThreshold;
        mNetworkBitratePercentageThreshold = props.mNetworkBitratePercentageThreshold;
    }

    /**
     * Add value to manifest errors queue, adding at most mMaximumSampleSizeManifests objects to the queue.
     * 
     * @param error true for manifest error, false otherwise
     */
    private void addManifestError( boolean error )
    {
        synchronized ( mManifestErrors )
        {
            // Keeps a sliding window of the most recent results, dropping the oldest first. A
            // maximum of 0 makes remove() throw NoSuchElementException on the empty queue.
            if ( mManifestErrors.size() >= mMaximumSampleSizeManifests )
            {
                mManifestErrors.remove();
            }

            mManifestErrors.add( error );
        }
    }

    /**
     * Add value to segment bitrate queue, adding at most mMaximumSampleSizeSegments objects to the
     * queue.
     * @param bitrate Bit rate of the newly downloaded segment file.
     */
    private void addSegmentBitRate( long bitrate )
    {
        synchronized ( mSegmentBitrates )
        {
            // The same sliding window for segment rates, with the same rule on a maximum of 0.
            if ( mSegmentBitrates.size() >= mMaximumSampleSizeSegments )
            {
                mSegmentBitrates.remove();
            }

            mSegmentBitrates.add( bitrate );
        }
    }

    /**
     * Static constructor for StrikeFailoverManager instances from the StrikeFailoverManagerProperties object.
     * 
     * @param props StrikeFailoverManagerProperties with arbitrary combination of properties set.
     * @return A new StrikeFailoverManager, or null if props is null
     */
    public static StrikeFailoverManager create( StrikeFailoverManagerProperties props )
    {
    	// Null props give null rather than an exception.
    	if ( props == null )
    	{
    		return null;
    	}

        return new StrikeFailoverManager( props );
    }

    /**
     * Identifies a failure based on stream, staleness of the stream and any validation error that may have occurred.
     *
     * @param stream The stream for which a failure should occur.
     * @param isStale A boolean denoting whether the stream that observed the error is stale or not.
     * @param validationError The validation error that occurred.
     *
     * @return A failure reason contained in a map. A value of null indicates no failure or a secondary stream.
     */
    private Map<String, String> evalFailoverMap(StreamManager.Stream stream, boolean isStale, 
    		TransferDetails.ContentValidation validationError)
    {
    	// Each check below overwrites the previous reason, so the last match wins: a validation
    	// error outranks segment 404s, which outrank low throughput, then manifest errors, slow
    	// manifests and staleness.
    	String failureReason = null;

        if ( isStale )
        {
        	failureReason = REASON_STALE_MANIFEST;
        }
        if ( mManifestSlowStrikes == 0 )
        {
            if ( mWasTimeoutStrikeout )
            {
            	failureReason = REASON_EXCEEDED_MANIFEST_TIME;
            }
            else
            {
            	failureReason = REASON_SLOW_MANIFEST;
            }
        }
        if ( mManifestErrorStrikes == 0 )
        {
            if ( mWasErrorStrikeout )
            {
            	failureReason = REASON_EXCEEDED_ERROR_PERCENT;
            }
            else
            {
            	failureReason = REASON_EXCEEDED_ERROR_COUNT;
            }
        }
        if ( mLowSegmentThroughput )
        {
        	failureReason = REASON_LOW_SEGMENT_BITRATE;
        }
        if ( mConsecutiveSegmentErrors == 0 )
        {
        	failureReason = REASON_EXCEEDED_SEGMENT_ERROR;
        }
        if ( validationError != TransferDetails.ContentValidation.NO_ERROR )
        {
        	failureReason = getValidationError( validationError );
        }

		// A reason is still worked out for the secondary stream but never returned there; callers
		// get null for SECONDARY even when a counter sits at zero.
		if ( failureReason != null && stream != StreamManager.Stream.SECONDARY )
		{
			Map<String, String> result = new HashMap<String, String>();
			result.put( "reason", failureReason );
			return result;
		}

		return null;
    }

    /**
     * Process results of download segment performance and strike out if the number of consecutive
     * segment errors have been exceeded or if the average segment bit rate is below a threshold.
     * 
     * @param details Object containing the url, status code, bytes downloaded and elapsed
     *            download time
     */
    private void evalSegmentTransfer( TransferDetails details )
    {
    	// Every segment transfer's rate enters the sample, including failed ones and URLs that do
    	// not match the segment regex.
    	addSegmentBitRate( details.getBitsPerSecond() );

        // A threshold of 0 turns the throughput check off.
        if ( mSegmentBitrateThreshold != 0 )
        {
            log( "considering segment bitrate, "
                + "average: " + getSegmentBitRate() + ", " + "threshold: " + mSegmentBitrateThreshold );
            // getSegmentBitRate returns Long.MAX_VALUE until the minimum sample is reached, so
            // this cannot trip early.
            mLowSegmentThroughput = getSegmentBitRate() < mSegmentBitrateThreshold;
        }

        // Only URLs matching the segment regex count toward 404 strikes; without a regex none are
        // counted. Only status 404 costs a strike.
        if ( mSegmentRegex != null && mSegmentRegex.matcher( details.getUrl() ).find() )
        {
        	if ( details.getStatus() == 404 )
        	{
        		mConsecutiveSegmentErrors = Math.max( 0, mConsecutiveSegmentErrors - 1 );
        	}
        	else
        	{
        		// Any other status restores one strike.
        		mConsecutiveSegmentErrors = Math.min( mConsecutiveSegmentErrors + 1, mMaximumSegmentErrors );
        	}
        }
    }

    /**
     * Returns percentage of fast segments in the segment bitrate queue. Will return 100 if fewer
     * than the minimum sample size of segments have been observed.
     * @return percentage of fast segments
     */
    private double getPercentageFastSegmentBitrates()
    {
        synchronized ( mSegmentBitrates )
        {
            if ( mSegmentBitrates.size() < mMinimumSampleSizeSegments )
            {
                return 100.0; // not enough data to start algorithm.
            }

            int fastSegments = 0;
            for ( final long rate : mSegmentBitrates )
            {
                if ( rate > mNetworkBitrateThreshold )
                {
                    ++fastSegments;
                }
            }

            // Only rates strictly above the network threshold count as fast.
            return ( fastSegments * 100.0 ) / mSegmentBitrates.size();
        }
    }

    /**
     * Returns percentage of errored manifests in the manifest errors queue. Will return 0 if fewer
     * than the minimum sample size of manifests have been observed.
     * @return percentage of manifest request errors
     */
    private double getPercentageManifestErrors()
    {
        synchronized ( mManifestErrors )
        {
            // If the minimum exceeds the maximum, the window never holds enough entries, this
            // always returns 0.0 and the percentage check never fires.
            if ( mManifestErrors.size() < mMinimumSampleSizeManifests )
            {
                return 0.0; // not enough data to start algorithm.
            }

            int acumError = 0;
            for ( final boolean error : mManifestErrors )
            {
                if ( error )
                {
                    ++acumError;
                }
            }

            return ( acumError * 100.0 ) / mManifestErrors.size();
        }
    }

    /**
     * Returns the calculated rolling average segment bit rate.
     * @return number of bits per second or Long.MAX_VALUE if the bit rate queue is not long enough
     * to start the bitrate algorithm.
     */
    private long getSegmentBitRate()
    {
        synchronized ( mSegmentBitrates )
        {
            if ( mSegmentBitrates.size() < mMinimumSampleSizeSegments )
            {
                return Long.MAX_VALUE;
            }

            // Incremental mean function
            double mean = 0;
            int count = 1;
            for ( final long value : mSegmentBitrates )
            {
                // The incremental mean avoids summing the longs, which could overflow. Example:
                // 400000 then 200000 gives 400000, then 400000 + (200000 - 400000) / 2 = 300000.
                mean += ( value - mean ) / count;
                ++count;
            }

            // The cast truncates any fraction toward zero.
            return (long) mean;
        }
    }

    /**
     * Returns a failure reason based on the validation error provided.
     * @param error ContentValidation error.
     * @return Failure reason string.
     */
    private String getValidationError( TransferDetails.ContentValidation error )
    {
        if ( error == TransferDetails.ContentValidation.NON_NUMERIC_MSN )
        {
            return REASON_VALIDATION_ERROR_MSN;
        }
        else if ( error == TransferDetails.ContentValidation.NON_NUMERIC_DSN )
        {
            return REASON_VALIDATION_ERROR_DSN;
        }
        else if ( error == TransferDetails.ContentValidation.EXT_INF_MISSING )
        {
            return REASON_VALIDATION_ERROR_EXT_INF;
        }
        else if ( error == TransferDetails.ContentValidation.KEY_REGEX )
        {
            return REASON_VALIDATION_ERROR_KEY_REGEX;
        }
        else if ( error == TransferDetails.ContentValidation.KEY_URL_REGEX )
        {
            return REASON_VALIDATION_ERROR_KEY_URL_REGEX;
        }
        else if ( error == TransferDetails.ContentValidation.URL_REGEX )
        {
            return REASON_VALIDATION_ERROR_URL_REGEX;
        }

        // Any other value, NO_ERROR included, maps to null.
        return null;
    }

    /**
     * Determines whether the playlist is stale or not based on expected response time.
     *
     * @param details Object containing the url, media sequence number, segment count and download elapsed time
     */
    private boolean isPlaylistStale( TransferDetails details )
    {
    	long timestamp = System.currentTimeMillis();
        boolean isStale = false;
        boolean unchanged = false;

        if ( mPlaylistLevelDataMap.containsKey( details.getLevel() ) )
        {
            PlaylistLevelData pld = mPlaylistLevelDataMap.get( details.getLevel() );
            unchanged = pld.isStale( details.getMediaSequenceNumber(), details.getSegmentCount() );

            // The stored timestamp is when this sequence and count pair was first seen, so the
            // elapsed time below measures how long the playlist has gone unchanged.
            timestamp = pld.getTimestamp();
        }

        if ( mCheckForStaleManifestAcrossLevels )
        {
            // With cross-level checking, matching the last playlist seen on any level also counts
            // as unchanged and takes its timestamp, so a level switch does not restart the stale
            // timer.
            if ( mLastPLD != null && mLastPLD.isStale( details.getMediaSequenceNumber(), details.getSegmentCount() ) )
            {
                timestamp = mLastPLD.getTimestamp();
                log( "playlist stale check across all levels, unchanged: TRUE" );
                unchanged = true;
            }
        }

        // The target duration is latched from the first media playlist and later values are
        // ignored. While it is -1, staleness is never reported.
        mTargetDuration = mTargetDuration == -1 ? details.getTargetDuration() : mTargetDuration;

        if ( unchanged )
        {
            long elapsedTimeMillis = System.currentTimeMillis() - timestamp;
            // Example: 3 stale durations with a 6 second target allow 18000 ms without change
            // before the playlist is stale.
            long acceptableTimeMillis = mMaximumStrikesStaleManifests * mTargetDuration * 1000;

            isStale = mTargetDuration == -1 ? false : ( elapsedTimeMillis >= acceptableTimeMillis );

            log( "playlist unchanged, stale: " + isStale );
        }
        else
        {
            // A changed playlist restarts the timer from now, both for this level and for the
            // cross-level record.
            mLastPLD = new PlaylistLevelData( details.getMediaSequenceNumber(), details.getSegmentCount(), System.currentTimeMillis() );
            // The map gets a copy, so the per-level entry and mLastPLD are separate objects
            // holding the same values.
            mPlaylistLevelDataMap.put( details.getLevel(), new PlaylistLevelData( mLastPLD ) );
        }

        return isStale;
    }

    /**
     * Judges the transfer against the stream the stream switch currently reports.
     */
    @Override
    public Map<String, String> handle( TransferDetails details )
    {
        // The strikeout-cause flags describe only the transfer being handled now. While a counter
        // stays at zero, later calls report the count or slow reasons instead of the percent or
        // timeout ones. The two-argument overload does not clear these flags.
        this.mWasErrorStrikeout = false;
        this.mWasTimeoutStrikeout = false;
        return this.handle( details, getStreamSwitch().getStream() );
    }

    public Map<String, String> handle(TransferDetails details, StreamManager.Stream stream )
    {
        boolean isStale = false;

        // Only master and media playlists reach the manifest checks below; segments and all other
        // types return straight after their own checks, with isStale false.
        switch ( details.getType() )
        {
            case SEGMENT:
            {
                evalSegmentTransfer( details );
                return evalFailoverMap( stream, isStale, details.getValidationError() );
            }
            case MASTER_PLAYLIST:
            {
                break;
            }
            case MEDIA_PLAYLIST:
            {
                isStale = isPlaylistStale( details );
                break;
            }
            default:
            {
                return evalFailoverMap( stream, isStale, details.getValidationError() );
            }
        }

        // Manifest: check download time and fail immediately if we are timing out.
        if ( getPercentageFastSegmentBitrates() > mNetworkBitratePercentageThreshold )
        {
            log( "good network bitrate percentage: " + getPercentageFastSegmentBitrates()  + ", considering manifest speed" );

            if ( details.getElapsed() > mManifestDownloadDurationThreshold )
            {
                // A manifest slower than the hard threshold empties the slow strikes in one go.
                mManifestSlowStrikes = 0;
                mWasTimeoutStrikeout = true;
                log( "slow manifest, immediate strikeout, elapsed: " + details.getElapsed() );
            }
            else if ( details.getElapsed() > mSlowManifestDownloadDuration )
            {
                mManifestSlowStrikes = Math.max( 0, mManifestSlowStrikes - 1 );
                log( "slow manifest, elapsed: " + details.getElapsed() + ", strikes remaining: " + mManifestSlowStrikes );
            }
            
        }
        else
        {
            log( "bad network bitrate percentage: " + getPercentageFastSegmentBitrates() + ", not considering manifest speed" );
        }
        
        // A fast manifest restores one slow strike whether or not the network check above passed.
        // An elapsed time exactly equal to the slow duration neither costs nor restores a strike.
        if ( details.getElapsed() < mSlowManifestDownloadDuration )
        {
            if ( mManifestSlowStrikes != mMaximumStrikesSlowManifests )
            {
                log( "fast manifest, elapsed: " + details.getElapsed() + ", strikes remaining: " + ( mManifestSlowStrikes + 1 ) );
            }
            
            mManifestSlowStrikes = Math.min( mManifestSlowStrikes + 1, mMaximumStrikesSlowManifests );
        }
        
        // Manifest: check the percentage of manifest errors and strike fail if it is above the
        // percentage error allowed.
        addManifestError( details.isError() );

        // The percentage includes this transfer, which was just queued. Example: 10 samples
        // holding 3 errors give 30.0, which is above 25 and strikes out; exactly 25.0 does not.
        double percentageManifestErrors = getPercentageManifestErrors();
        
        if ( details.isError() )
        {
            // A master playlist error fails over at once and bypasses evalFailoverMap, so it is
            // returned even for the secondary stream. It has already been added to the error
            // sample above.
            if ( details.getType() == TransferDetails.Type.MASTER_PLAYLIST )
            {
                log( "master manifest error, immediate failover" );

                Map<String, String> failureMap = new HashMap<String, String>();
                failureMap.put( "reason", "MASTER_MANIFEST_ERROR" );

                return failureMap;
            }
            else
            {
                mManifestErrorStrikes = Math.max( 0, mManifestErrorStrikes - 1 );
            }

            log( "manifest error, strikes remaining: " + mManifestErrorStrikes );
        }
        else
        {
            if ( mManifestErrorStrikes != mMaximumStrikesManifestErrors )
            {
                log( "manifests good, strikes remaining: " + ( mManifestErrorStrikes + 1 ) );
            }

            mManifestErrorStrikes = Math.min( mManifestErrorStrikes + 1, mMaximumStrikesManifestErrors );
        }

        // Crossing the error percentage strikes out at once, whatever strikes remain.
        if ( percentageManifestErrors > mManifestErrorPercentageThreshold )
        {
            log( "manifest error, immediate strike out, rate: " + percentageManifestErrors );
            mManifestErrorStrikes = 0;
            mWasErrorStrikeout = true;
        }

        return evalFailoverMap( stream, isStale, details.getValidationError() );
    }

    /**
     * PlaylistLevelData contains metadata for playlist files, including the most recent media
     * sequence number for the playlist file, the segment count for the playlist file, and
     * the timestamp. This is used to check if the playlist file has been updated after getting
     * downloaded.
     */
    static class PlaylistLevelData
    {
        int mMediaSequence;
        int mSegmentCount;
        long mTimestamp;

        PlaylistLevelData( int sequence, int segmentCount, long timestamp )
        {
            mMediaSequence = sequence;
            mSegmentCount = segmentCount;
            mTimestamp = timestamp;
        }

        int getMediaSequence()
        {
            return mMediaSequence;
        }

        int getSegmentCount()
        {
            return mSegmentCount;
        }

        long getTimestamp()
        {
            return mTimestamp;
        }

        /**
         * True when neither the media sequence number nor the segment count has changed; the
         * caller decides staleness from elapsed time.
         */
        boolean isStale( int mediaSequence, int segmentCount )
        {
            return mediaSequence == mMediaSequence && segmentCount == mSegmentCount;
        }

        PlaylistLevelData( PlaylistLevelData pld )
        {
            mMediaSequence = pld.getMediaSequence();
            mSegmentCount = pld.getSegmentCount();
            mTimestamp = pld.getTimestamp();
        }
    };
}
