package unnamed;

/**
 * Marks the constructors that only this SDK's own code is meant to call: DefaultZal's,
 * DefaultZzb's and AdComponent's four-argument one. No instance is made; callers pass null.
 */
public final class AccessMarker {
  private AccessMarker() {}
}
