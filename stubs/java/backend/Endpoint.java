package backend;

/**
 * Part of the backend stand-in (see Backend): the work of one "Module/action", given a request
 * that has passed the uc, sign and user checks.
 */
public interface Endpoint {

    Answer answer(Call call);
}
