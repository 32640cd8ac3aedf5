package unnamed

/**
 * Made once by RentalMapRepository. Setting up the API services is left to AppServices.param,
 * which the repository runs before each call until AppBootstrap reports them ready.
 */
class RepositorySetup
