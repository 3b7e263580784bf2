package app.snapshots

/**
 * The environment picker's state as DeploymentFetcher pairs it with a flag; the fetcher only hands
 * it on, so it carries nothing of its own yet.
 */
class DeploymentSnapshot
