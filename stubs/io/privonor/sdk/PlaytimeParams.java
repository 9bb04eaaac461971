// Stand-in for the Playtime SDK's catalog parameters (io.privonor.sdk.PlaytimeParams), not served:
// the placement the catalog is opened from. The user-acquisition setters the app calls keep
// nothing, as nothing reads them.
package io.privonor.sdk;

public final class PlaytimeParams {
    final String placement;

    private PlaytimeParams(Builder builder) {
        placement = builder.placement;
    }

    public static final class Builder {
        private String placement;

        public Builder setUaNetwork(String uaNetwork) {
            return this;
        }

        public Builder setUaChannel(String uaChannel) {
            return this;
        }

        public Builder setUaSubPublisherCleartext(String uaSubPublisherCleartext) {
            return this;
        }

        public Builder setUaSubPublisherEncrypted(String uaSubPublisherEncrypted) {
            return this;
        }

        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public PlaytimeParams build() {
            return new PlaytimeParams(this);
        }
    }
}
