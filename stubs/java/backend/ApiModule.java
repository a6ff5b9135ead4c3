package backend;

/**
 * Part of the backend stand-in (see Backend): a class in the package backend.modules that adds
 * the endpoints of one group of jobs. It needs a public no-argument constructor.
 */
public interface ApiModule {

    /** Adds this module's endpoints with backend.add / backend.addForUser. */
    void register(Backend backend);
}
