// Stand-in for the carrier one-click login SDK's host choice (package "utils" as app.auth imports it;
// the SDK is not served): the first host of config.Config.domainList, the order AuthManager gives
// it; null when the list is empty.
package utils;

import config.Config;

public class DomainResolver {

    public String resolve() {
        synchronized (Config.domainList) {
            return Config.domainList.isEmpty() ? null : Config.domainList.get(0);
        }
    }
}
