// Stand-in for the carrier one-click login SDK's run-time settings (package "config" as app.auth
// imports it; the SDK is not served): the init domains, the operator, the init state and its
// overrides, shared by its classes.
package config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Config {

    /** Init hosts in the order they are tried; AuthManager fills it. */
    public static final List<String> domainList = new ArrayList<>();
    public static volatile boolean ipv6Preferred = false;
    public static volatile int domainResolveTime;

    /** Operator codes as the login page takes them: 1 China Mobile, 2 China Unicom, 3 China Telecom. */
    public static final int operatorTelecom = 3;
    public static volatile int operatorType = 0;

    public static final int stateIdle = 0;
    public static final int stateInitializing = 1;
    public static final int stateSucceeded = 2;
    public static final int stateFailed = 3;
    public static final AtomicInteger initState = new AtomicInteger(stateIdle);

    /** Detail of the last failed init. */
    public static volatile String initErrorMessage = "";
    /** -1: the server's switch values are used; any other value overrides them. */
    public static volatile int forcedSwitch = -1;
    public static volatile boolean useCache = true;

    private Config() {
    }
}
