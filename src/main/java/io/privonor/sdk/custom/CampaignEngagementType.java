/*
 * Models two engagement kinds, Click and Engage, as final subclasses. Within a kind, all instances
 * are equal to one another, share a fixed hash code and print as the kind's name.
 */
package io.privonor.sdk.custom;

public abstract class CampaignEngagementType {

    public static final class Click extends CampaignEngagementType {
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            // Neither subclass has any state, so equality depends on type alone: any two Click
            // objects are equal and share the constant hash code, as equals and hashCode require.
            if (!(obj instanceof Click)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2106315949;
        }

        @Override
        public final String toString() {
            return "Click";
        }
    }

    public static final class Companion {
    }

    public static final class Engage extends CampaignEngagementType {
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Engage)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -812241162;
        }

        @Override
        public final String toString() {
            return "Engage";
        }
    }
}
