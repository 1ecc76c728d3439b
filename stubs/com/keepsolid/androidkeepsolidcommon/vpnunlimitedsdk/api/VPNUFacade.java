// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
// The backend and the tunnel are not rebuilt: their work is done in-process. Accounts are kept in
// the app's own preferences, the session and the tunnel state in memory.
package com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.keepsolid.androidkeepsolidcommon.commonsdk.api.exceptions.KSException;
import com.keepsolid.androidkeepsolidcommon.commonsdk.api.transport.KSRequest;
import com.keepsolid.androidkeepsolidcommon.commonsdk.api.transport.KSResponse;
import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus;
import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo;
import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSPurchaseItem;
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig;
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer;
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VPNUFacade {
    /** The system property that replaces the shipped server list with a file of the same form. */
    public static final String SERVERS_PROPERTY = "vpnu.servers";
    /** The action of the is-user-exist request, as the app sends it. */
    static final String IS_USER_EXIST_ACTION = "04161eb489";

    static final int CODE_BAD_REQUEST = 400;
    static final int CODE_NO_USER = 402;
    static final int CODE_WRONG_PASSWORD = 403;
    static final int CODE_NOT_FOUND = 404;
    static final int CODE_TAKEN = 409;
    static final int CODE_NO_SESSION = 2500;

    /** Every account may use the VPN for this long after it was made; purchases extend it. */
    static final long FREE_PERIOD = TimeUnit.DAYS.toMillis(3);
    static final long PURCHASE_PERIOD = TimeUnit.DAYS.toMillis(30);

    private static final VPNUFacade INSTANCE = new VPNUFacade();

    private SharedPreferences accounts;
    private String session;
    private final List<VPNUServer> servers = new ArrayList<>();
    private final Configurator vpnuConfigurator = new Configurator();
    private final Authorizer authorizer = new Authorizer();
    private final AccountManager accountManager = new AccountManager();
    private final ServersManager serversManager = new ServersManager();
    private final PurchaseManager purchaseManager = new PurchaseManager();
    private final RequestBuilder requestBuilder = new RequestBuilder();
    private final RequestTransport requestTransport = new RequestTransport();

    public static VPNUFacade getInstance() {
        return INSTANCE;
    }

    /** Binds the SDK to the app: its accounts file, a fresh session and tunnel, the server list. */
    public synchronized void prepare(Context context, String applicationId, String secret, String version) {
        accounts = context.getSharedPreferences("vpnu." + applicationId, Context.MODE_PRIVATE);
        session = null;
        vpnuConfigurator.reset();
        servers.clear();
        servers.addAll(readServers());
    }

    public Configurator getVpnuConfigurator() { return vpnuConfigurator; }
    public Authorizer getAuthorizer() { return authorizer; }
    public AccountManager getAccountManager() { return accountManager; }
    public ServersManager getServersManager() { return serversManager; }
    public PurchaseManager getPurchaseManager() { return purchaseManager; }
    public RequestBuilder getRequestBuilder() { return requestBuilder; }
    public RequestTransport getRequestTransport() { return requestTransport; }

    static KSException refusal(int code, String message) {
        return new KSException(new KSResponse(code, message));
    }

    private JSONObject account(String login) {
        String stored = login == null ? null : accounts.getString("account." + login, null);
        try {
            return stored == null ? null : new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    private void saveAccount(String login, String password, long registered, long expires) {
        try {
            JSONObject account = new JSONObject().put("password", password)
                    .put("registered", registered).put("expires", expires);
            accounts.edit().putString("account." + login, account.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized KSAccountUserInfo createAccount(String login, String password) throws KSException {
        if (account(login) != null) throw refusal(CODE_TAKEN, "This e-mail is already registered");
        long now = System.currentTimeMillis();
        saveAccount(login, password, now, now + FREE_PERIOD);
        return signIn(login);
    }

    private synchronized KSAccountUserInfo signIn(String login) {
        session = login;
        return new KSAccountUserInfo(login, account(login).optLong("registered"));
    }

    private synchronized JSONObject sessionAccount() throws KSException {
        JSONObject account = account(session);
        if (account == null) throw refusal(CODE_NO_SESSION, "The session has ended, sign in again");
        return account;
    }

    private List<VPNUServer> readServers() {
        String path = System.getProperty(SERVERS_PROPERTY);
        try (InputStream in = path != null ? new FileInputStream(path)
                : VPNUFacade.class.getResourceAsStream("/vpnu_servers.csv")) {
            List<VPNUServer> list = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                // name;description;icon url;id;vps;streaming;priority;optimal;ready;address
                String[] f = line.split(";", -1);
                list.add(new VPNUServer(f[0], f[1], f[2], f[3], Boolean.parseBoolean(f[4]),
                        Boolean.parseBoolean(f[5]), Integer.parseInt(f[6]), Boolean.parseBoolean(f[7]),
                        Boolean.parseBoolean(f[8]) ? VPNUServer.DeployStatus.READY
                                : VPNUServer.DeployStatus.DEPLOYING, f[9]));
            }
            return list;
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read the server list " + (path == null ? "" : path), e);
        }
    }

    /** This machine's own address, as the backend would see it. */
    private static String realIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
            return InetAddress.getLoopbackAddress().getHostAddress();
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

    private static String timeLeft(long millis) {
        if (millis <= 0) return "Expired";
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        return hours / 24 + " days " + hours % 24 + " hours";
    }

    public class Authorizer {
        public KSAccountUserInfo authorizeWithLogin(String email, String password) throws KSException {
            JSONObject account = account(email);
            if (account == null) throw refusal(CODE_NOT_FOUND, "No account with this e-mail");
            if (!account.optString("password").equals(password)) {
                throw refusal(CODE_WRONG_PASSWORD, "Wrong password");
            }
            return signIn(email);
        }

        public KSAccountUserInfo registerWithLogin(String email, String password, Boolean subscribe) throws KSException {
            return createAccount(email, password);
        }

        public KSAccountUserInfo registerWithTemporaryLogin(String domain) throws KSException {
            String login = "newapple" + (100000 + new Random().nextInt(900000)) + "@" + domain;
            KSAccountUserInfo info = createAccount(login, "");
            accounts.edit().putString("temporary." + domain, login).apply();
            return info;
        }

        public KSAccountUserInfo authorizeWithTemporaryLogin(String domain) throws KSException {
            String login = accounts.getString("temporary." + domain, null);
            if (account(login) == null) throw refusal(CODE_NOT_FOUND, "No temporary account on this device");
            return signIn(login);
        }

        /** Turns the signed-in temporary account into a real one, keeping its time. */
        public KSAccountUserInfo migrateFromTemporaryLogin(String domain, String email, String password) throws KSException {
            synchronized (VPNUFacade.this) {
                String login = accounts.getString("temporary." + domain, null);
                JSONObject temporary = sessionAccount();
                if (!session.equals(login)) throw refusal(CODE_BAD_REQUEST, "Sign in with the demo account first");
                if (account(email) != null) throw refusal(CODE_TAKEN, "This e-mail is already registered");
                saveAccount(email, password, temporary.optLong("registered"), temporary.optLong("expires"));
                accounts.edit().remove("account." + login).remove("temporary." + domain).apply();
                return signIn(email);
            }
        }

        public Boolean recoverPassword(String email) {
            return account(email) != null;
        }
    }

    public class AccountManager {
        public KSAccountStatus getStatus() throws KSException {
            long left = sessionAccount().optLong("expires") - System.currentTimeMillis();
            VPNUServer server = vpnuConfigurator.status == Configurator.CONNECTED ? vpnuConfigurator.server : null;
            return new KSAccountStatus(Arrays.asList("ikev2", "openvpn"), left <= 0, realIp(),
                    server == null ? null : server.getAddress(), timeLeft(left));
        }
    }

    public class ServersManager {
        public List<VPNUServer> getServers() {
            return new ArrayList<>(servers);
        }
    }

    public class PurchaseManager {
        /** Extends the signed-in account by a purchase period; an item without purchase data is refused. */
        public void validatePurchaseItem(KSPurchaseItem item) throws KSException {
            String data;
            try {
                data = new JSONObject(item.getJson()).optString("INAPP_PURCHASE_DATA", "null");
            } catch (JSONException e) {
                data = "null";
            }
            if (data.isEmpty() || data.equals("null")) throw refusal(CODE_BAD_REQUEST, "The purchase has no data");
            synchronized (VPNUFacade.this) {
                JSONObject account = sessionAccount();
                long expires = Math.max(account.optLong("expires"), System.currentTimeMillis()) + PURCHASE_PERIOD;
                saveAccount(session, account.optString("password"), account.optLong("registered"), expires);
            }
        }
    }

    public class RequestBuilder {
        public KSRequest buildAuthRequest(String action) {
            return new KSRequest(action, null);
        }

        public KSRequest buildAuthRequest(String action, java.util.Map<String, String> parameters) {
            return new KSRequest(action, parameters);
        }
    }

    public class RequestTransport {
        public KSResponse sendRequest(KSRequest request) throws KSException {
            synchronized (VPNUFacade.this) {
                JSONObject account = request.getUseSession() ? sessionAccount() : null;
                switch (request.getAction()) {
                    case IS_USER_EXIST_ACTION:
                        if (account(request.getParameter("email")) == null) throw refusal(CODE_NO_USER, "No such user");
                        return new KSResponse(KSResponse.OK, "The user exists");
                    case "changeaccountpassword":
                        if (!account.optString("password").equals(request.getParameter("password"))) {
                            return new KSResponse(CODE_WRONG_PASSWORD, "Wrong password");
                        }
                        saveAccount(session, request.getParameter("newpassword"), account.optLong("registered"),
                                account.optLong("expires"));
                        return new KSResponse(KSResponse.OK, "The password is changed");
                    default:
                        return new KSResponse(CODE_BAD_REQUEST, "Unknown action " + request.getAction());
                }
            }
        }
    }

    /** The tunnel: status changes reach the listeners on the tunnel's own thread. */
    public class Configurator {
        static final int DISCONNECTED = 1;
        static final int CONNECTING = 2;
        static final int CONNECTED = 7;

        private final ExecutorService tunnel = Executors.newSingleThreadExecutor();
        private final List<VpnStatusChangedListener> listeners = new CopyOnWriteArrayList<>();
        private volatile int status = DISCONNECTED;
        private volatile VPNUServer server;
        private VPNUProtoConfig protoConfig;

        void reset() {
            listeners.clear();
            status = DISCONNECTED;
            server = null;
        }

        /** An in-process tunnel needs no system permission, so there is nothing to prepare. */
        public void prepare() {
        }

        public void setup(VPNUServer server, VPNUProtoConfig protoConfig) {
            this.server = server;
            this.protoConfig = protoConfig;
        }

        public void startVpn() throws KSException {
            sessionAccount();
            if (server == null) throw refusal(CODE_BAD_REQUEST, "No server is set up");
            tunnel.execute(() -> {
                change(CONNECTING);
                change(CONNECTED);
            });
        }

        public void stopVpn() {
            tunnel.execute(() -> change(DISCONNECTED));
        }

        private void change(int code) {
            status = code;
            for (VpnStatusChangedListener listener : listeners) listener.onStatusChanged(new VpnStatus(code));
        }

        public VpnStatus getVpnStatus() {
            return new VpnStatus(status);
        }

        public VPNUServer getLastConfiguredServer() {
            return server;
        }

        public void addOnStatusChangedListener(VpnStatusChangedListener listener) {
            if (listener != null) listeners.add(listener);
        }

        public void removeOnStatusChangedListener(VpnStatusChangedListener listener) {
            listeners.remove(listener);
        }

        public void onLogout() {
            synchronized (VPNUFacade.this) {
                session = null;
            }
            server = null;
        }
    }
}
