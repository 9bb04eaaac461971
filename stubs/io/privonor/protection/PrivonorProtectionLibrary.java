// Stand-in for the Privonor protection library (io.privonor.protection), the SDK's outside part,
// which is not served. DeferredTaskRunner kind 0 runs g.b(), the library's deferred step; this
// stand-in has nothing to protect, so the step does nothing.
package io.privonor.protection;

public final class PrivonorProtectionLibrary {
    public static final PrivonorProtectionLibrary g = new PrivonorProtectionLibrary();

    public void b() {
    }
}
