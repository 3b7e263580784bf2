package automation.limits

import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl

/** The frequency-limit DAO's holder: the database its queries ([FrequencyLimitQuery]) read. */
class ViewModelProviderImpl(@JvmField val database: FrequencyLimitDatabase_Impl)
