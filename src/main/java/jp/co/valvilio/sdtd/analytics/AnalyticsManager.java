/*
 * Builds one analytics event per track call as a flat map of event fields, device, locale, battery
 * and network details, serializes it with Gson and hands it to a DataSendTask on a shared
 * ten-thread pool. initialize must run first, because it sets the context, request queue, Gson,
 * connectivity monitor and event store on the single shared INSTANCE. If records are already
 * stored, initialize also schedules a quick upload. scheduleUpload and sendPendingEvents read
 * every stored record and post them as one Volley request. The scheduled flag blocks a second
 * upload until a success listener or an empty store clears it. enqueue stores a record while the
 * store is under its cap and then asks for an upload with the current config.
 */
package jp.co.valvilio.sdtd.analytics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

import util.ConnectivityMonitor;
import util.DateUtils;
import logging.LogConfig;

/**
 * The main interface class of the Analytics module. AnalyticsManager batches tracked events and
 * uploads them to the analytics server.<p/>
 * <p>
 * Before using this, it needs to be initialized with calling {@link #initialize(android.content.Context,
 * com.android.volley.RequestQueue)}.
 * </p>
 * <pre>
 * {@code
 * AnalyticsManager.INSTANCE.initialize(this, Volley.newRequestQueue(this));
 * }
 * </pre>
 * <p>
 * After that, data can be sent to the Analytics server using
 * {@link #track(jp.co.valvilio.sdtd.analytics.AnalyticsConfig.EventData,
 * jp.co.valvilio.sdtd.analytics.AnalyticsConfig.EventDetails)}.
 * </p>
 * <p>
 * Events are stored first and uploaded in batches; failed uploads are retried later.
 * <p>
 */
public final class AnalyticsManager implements EventTracker {
    /**
     * Action specific powerStatus values
     */
    private static final int POWER_STATUS_OTHER = 0;
    /**
     * Sent as powerstatus when the battery reports charging or full. Any other status, including
     * -1 when the extra is missing, sends POWER_STATUS_OTHER.
     */
    private static final int POWER_STATUS_CHARGING = 1;

    /**
     * Static instance.
     */
    public static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /**
     * Sent as acc, and changed by useDefaultAccountId. track throws IllegalStateException after
     * building the payload if this is zero or negative.
     */
    private long accountId = 477L;
    /**
     * Sent as aid, and changed by setApplicationId. A non-positive value makes track throw, like
     * accountId.
     */
    private long applicationId = 1L;
    /**
     * Page name of the last visit event, sent as ref on the next visit. It lives on the singleton,
     * so it carries across every caller and stays null until the first visit.
     */
    private String previousPage = null;

    /**
     * Shared by track, which submits a DataSendTask per event, and by uploadBatch, which submits a
     * BatchUploadTask and waits for it.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * Null until initialize runs. track checks this field and throws if it is still null.
     */
    Context context;

    private RequestQueue requestQueue;
    /**
     * Persistent record store. Both upload paths read every record from it, and enqueue writes to
     * it.
     */
    AnalyticsDatabase eventStore;

    /**
     * The connectivity monitor, checks for connectivity.
     */
    private ConnectivityMonitor connectivity;

    /**
     * Built in initialize with a JSONObject adapter. track calls it, so it is null until
     * initialize has run.
     */
    private Gson gson;

    /**
     * Pending event to be posted for upload.
     */
    List<String> pendingEvents;

    /**
     * Upload pending flag, true when retry for upload is pending.
     */
    boolean retryPending = false;

    /**
     * Upload flag, true after a successful upload response, false after an upload error.
     */
    boolean uploading = false;

    /**
     * Scheduled flag, true when event upload is scheduled.
     */
    boolean scheduled = false;

    /**
     * Config used by enqueue and by the success listener for follow-up uploads. scheduleUpload
     * casts any config it gets to TimedUploadConfig, so a config of another runtime type throws
     * ClassCastException there.
     */
    UploadConfig uploadConfig = UploadConfig.DEFAULT_UPLOAD_CONFIG;


    /**
     * Initializes this analytics tracker with necessary dependencies.
     * <p>
     * A {@link Context} is required so the SDK can find all the events to queue for upload.
     * A {@link com.android.volley.RequestQueue RequestQueue} is required as well so the SDK can submit events.
     * </p>
     *
     * @param context the {@link Context}
     * @param requestQueue the {@link com.android.volley.RequestQueue}
     * @return the {@link AnalyticsManager} instance that can be {@link #track(AnalyticsConfig.EventData,
     * AnalyticsConfig.EventDetails)} called on later
     */
    public static AnalyticsManager initialize(Context context, RequestQueue requestQueue) {
        // Each call overwrites the dependencies on the shared INSTANCE, so a later initialize
        // replaces those set by an earlier one.
        INSTANCE.context = context;
        INSTANCE.requestQueue = requestQueue;

        GsonBuilder builder = new GsonBuilder();
        // Lets JSONObject values inside the event map be written by JSONObjectSerializer rather
        // than by Gson's field reflection.
        builder.registerTypeAdapter(JSONObject.class, new JSONObjectSerializer());
        INSTANCE.gson = builder.create();

        INSTANCE.connectivity = ConnectivityMonitor.getInstance(INSTANCE.context);

        INSTANCE.eventStore = AnalyticsDatabase.getInstance(INSTANCE.context);

        // Records left in the store from before trigger a quick upload. A null or empty result
        // schedules nothing.
        ArrayList<String> events = INSTANCE.eventStore.getRecords();

        if (events != null && events.size() > 0) {
            INSTANCE.scheduleUpload(UploadConfig.QUICK_UPLOAD_CONFIG);
        }

        return INSTANCE;
    }

    /**
     * Scheduler to upload pending events
     * @param config Input delay to schedule
     */
    final synchronized void scheduleUpload(UploadConfig config) {
        // scheduled stays true from here until the store is found empty or a successful upload
        // clears it, so calls made while an upload is pending return at once.
        if (scheduled) {
            return;
        }

        scheduled = true;
        // Throws ClassCastException if the config is not a TimedUploadConfig, after scheduled has
        // already been set to true.
        TimedUploadConfig uploadConfig = (TimedUploadConfig) config;

        // A positive delay defers the upload to a Timer thread. Zero or a negative delay posts the
        // request on the caller's thread.
        if (uploadConfig.delaySeconds > 0) {

            // Each delayed schedule starts a new Timer thread, and sendPendingEvents then runs on
            // that thread. The timer is cancelled once the task has run.
            final Timer sendEventsTimer = new Timer();

            TimerTask fetchContentTask = new TimerTask() {
                @Override
                public final void run() {
                    try {
                        sendPendingEvents(AnalyticsManager.this);
                    } finally {
                        sendEventsTimer.cancel();
                    }
                }
            };

            // The delay is capped at 60 seconds
            long delayMilliSeconds = Math.min(
                    Math.max(0, uploadConfig.delaySeconds),
                    60) * 1000L;

            // The delay is always positive in this branch, so only the 60-second cap applies: 90
            // gives min(90, 60) * 1000 = 60000 ms, and 5 gives 5000 ms.
            sendEventsTimer.schedule(fetchContentTask, delayMilliSeconds);
        } else {

            // Reads every stored record, not just new ones. The list is kept in pendingEvents, and
            // its size goes to the success listener so it knows how many records were sent.
            this.pendingEvents = this.eventStore.getRecords();

            if (this.pendingEvents != null && this.pendingEvents.size() > 0) {
                // The request body is the list's toString: records {"a":1} and {"b":2} become
                // "[{"a":1}, {"b":2}]", which is a JSON array text when each record is a JSON
                // object.
                int uploadBatchSize = this.pendingEvents.size();
                // Upload all pending events in one request
                AnalyticsRequest request = new AnalyticsRequest.RequestBuilder(this.pendingEvents.toString()).build(
                        new UploadSuccessListener(this, uploadBatchSize),
                        new UploadErrorListener(this)
                );
                this.requestQueue.add(request);
            } else {
                // Nothing to send, so the flag is cleared and the next enqueue can schedule again.
                this.scheduled = false;
            }
        }
    }

    /**
     * Same steps as the immediate branch of scheduleUpload, synchronized on the manager. It is
     * called from the Timer thread.
     */
    static void sendPendingEvents(AnalyticsManager am) {
        // Locks the same monitor as the synchronized scheduleUpload, so a timer-driven send never
        // interleaves with an immediate one or with uploadBatch.
        synchronized (am) {
            am.pendingEvents = am.eventStore.getRecords();

            if (am.pendingEvents != null && am.pendingEvents.size() > 0) {
                int uploadBatchSize = am.pendingEvents.size();
                // Upload all pending events in one request
                AnalyticsRequest request = new AnalyticsRequest.RequestBuilder(am.pendingEvents.toString()).build(
                        new UploadSuccessListener(am, uploadBatchSize),
                        new UploadErrorListener(am)
                );
                am.requestQueue.add(request);
            } else {
                // An empty store at fire time releases the scheduled flag, as in the immediate
                // branch.
                am.scheduled = false;
            }
        }
    }

    /**
     * Runs a {@link BatchUploadTask} for an uploaded batch and waits for its result.
     * @param am the manager
     * @param batchSize number of events in the batch
     * @return the task's result, or false if it failed or was interrupted
     */
    static boolean uploadBatch(AnalyticsManager am, int batchSize) {
        boolean ret = false;

        synchronized (am) {
            // The caller blocks on future.get while holding the manager's lock. Until the task
            // finishes, scheduleUpload and sendPendingEvents on other threads wait.
            Future<Boolean> future = am.executor.submit(new BatchUploadTask(am, batchSize));
            try {
                ret = future.get();
            } catch (InterruptedException e) {
                // On interruption or a task exception the message is logged and false is returned,
                // so the success listener does not clear scheduled or start another upload.
                LogConfig.log(AnalyticsManager.class, "" + e.getMessage());
            } catch (ExecutionException e) {
                LogConfig.log(AnalyticsManager.class, "" + e.getMessage());
            }
        }

        return ret;
    }

    /**
     * Track an event.
     *
     * @param eventData the data for the event to track. No data should have
     *                  personally-identifying info.
     * @param metadata  details about the environment when the event happened.
     */
    @Override
    public final boolean track(AnalyticsConfig.EventData eventData, AnalyticsConfig.EventDetails metadata) {
        // A raw map holds mixed value types (strings, numbers, nested maps), which Gson writes as
        // one JSON object.
        Map hashMap = new HashMap();

        Date now = new Date();
        // etype starts as the raw event type. Each case then sets the value that is actually sent.
        String eType = eventData.eventType;

        hashMap.put("etype", eType);

        Object cp = null;
        String cpKey = "cp";
        Map<String, Object> cpMap = null;

        // Switching on a String throws NullPointerException if eventType is null.
        switch (eventData.eventType) {
            case "_rem_init_launch":
                hashMap.put("etype", "_rem_init_launch");
                break;
            case "_rem_login":
                hashMap.put("etype", "_rem_login");
                // Zero means no login method, so no cp is sent. Any other value is turned into a
                // name by LoginMethods.toName.
                if (metadata.loginMethod != 0) {
                    cpMap = new HashMap<>();
                    cpMap.put("login_method", LoginMethods.toName(metadata.loginMethod));
                    cp = cpMap;
                } else cp = null;
                break;
            case "_rem_logout":
                hashMap.put("etype", "_rem_logout");
                if (metadata.logoutMethod != 0) {
                    cpMap = new HashMap<>();
                    cpMap.put("logout_method", LogoutMethods.toName(metadata.logoutMethod));
                    cp = cpMap;
                } else cp = null;
                break;
            case "_rem_visit":
                // Visit events go out under the etype pv, not under their own type.
                hashMap.put("etype", "pv");
                String pgn = null;

                if (eventData.eventParams != null) {
                    // page_id must be a String, or the cast throws ClassCastException.
                    pgn = (String) eventData.eventParams.get("page_id");
                }

                if (pgn == null) {
                    // Without a page_id, the page name is the class name of pageContext, so
                    // pageContext must be non-null here.
                    pgn = metadata.pageContext.getClass().getName();
                }

                hashMap.put("pgn", pgn);

                // Visiting pages A then B sends B with ref A. The first visit has no ref.
                if (previousPage != null) {
                    hashMap.put("ref", previousPage);
                }

                previousPage = pgn;

                cpMap = new HashMap<>();
                cpMap.put("ref_type", metadata.refType);

                cp = cpMap;
                break;
            case "_rem_launch":
                hashMap.put("etype", "_rem_launch");

                cpMap = new HashMap<>();
                // Both day counts are measured from the given dates to the time this track call
                // started.
                cpMap.put("days_since_first_use", DateUtils.daysSince(metadata.firstUseDate, now));
                cpMap.put("days_since_last_use", DateUtils.daysSince(metadata.lastUseDate, now));

                cp = cpMap;
                break;
            case "_rem_end_session":
                hashMap.put("etype", "_rem_end_session");
                break;
            case "_rem_update":
                hashMap.put("etype", "_rem_update");

                cpMap = new HashMap<>();
                cpMap.put("previous_version", metadata.previousVersion);
                cpMap.put("launches_since_last_upgrade", metadata.launchesSinceUpgrade);
                cpMap.put("days_since_last_upgrade", DateUtils.daysSince(metadata.lastUpgradeDate, now));

                cp = cpMap;
                break;
            case "_rem_install":
                hashMap.put("etype", "_rem_install");

                cpMap = new HashMap<>();
                // sdk_info holds the module version list built from string resources by
                // getSDKInfo.
                cpMap.put("sdk_info", getSDKInfo());

                Map<String, Object> showMap = new HashMap<>();

                HashMap<String, Object> properties = new HashMap<>();
                Properties systemProperties = System.getProperties();
                // Copies every system property name with its string value.
                for (String name : systemProperties.stringPropertyNames()) {
                    properties.put(name, systemProperties.getProperty(name));
                }
                showMap.put("properties", properties);

                Package[] packages = Package.getPackages();
                String[] packageNames = new String[packages.length];
                for (int i = 0; i < packages.length; i++) {
                    packageNames[i] = packages[i].toString();
                }
                showMap.put("packages", packageNames);

                HashMap<String, Object> build = new HashMap<>();
                build.put("release", Build.VERSION.RELEASE);
                build.put("board", Build.BOARD);
                build.put("brand", Build.BRAND);
                build.put("device", Build.DEVICE);
                build.put("fingerprint", Build.FINGERPRINT);
                build.put("hardware", Build.HARDWARE);
                build.put("id", Build.ID);
                build.put("manufacturer", Build.MANUFACTURER);
                build.put("model", Build.MODEL);
                build.put("product", Build.PRODUCT);
                build.put("security_patch", Build.VERSION.SECURITY_PATCH);
                showMap.put("build", build);

                // properties, packages and build go out as one JSON string under app_info, not as
                // a nested object.
                cpMap.put("app_info", new JSONObject(showMap).toString());

                cp = cpMap;
                break;
            case "_rem_push_notify":
                hashMap.put("etype", "_rem_push_notify");

                // cp is sent only when tracking_id is present. Otherwise the event has just its
                // etype.
                if (eventData.eventParams != null && eventData.eventParams.containsKey("tracking_id")) {
                    cpMap = new HashMap<>();
                    cpMap.put("push_notify_value", eventData.eventParams.get("tracking_id"));

                    cp = cpMap;
                }

                break;
            case "_rem_cardinfo_end":
                hashMap.put("etype", "_rem_cardinfo_end");

                // Any non-null params create cp, even without card_info_end_key, in which case an
                // empty cp {} is sent.
                if (eventData.eventParams != null) {
                    cpMap = new HashMap<>();

                    if (eventData.eventParams.containsKey("card_info_end_key")) {
                        cpMap.put("result",
                                eventData.eventParams.get("card_info_end_key"));
                    }

                    cp = cpMap;
                }
                break;
            case "_rem_discover_discoverpage_redirect":
                hashMap.put("etype", "_rem_discover_discoverpage_redirect");

                // As with card info, non-null params always yield a cp, holding whichever of prApp
                // and prStoreUrl are present, or nothing.
                if (eventData.eventParams != null) {
                    cpMap = new HashMap<>();

                    if (eventData.eventParams.containsKey("prApp")) {
                        cpMap.put("prApp",
                                eventData.eventParams.get("prApp"));
                    }
                    if (eventData.eventParams.containsKey("prStoreUrl")) {
                        cpMap.put("prStoreUrl",
                                eventData.eventParams.get("prStoreUrl"));
                    }
                    cp = cpMap;
                }
                break;
            case "_rem_discover_discoverpage_visit":
                hashMap.put("etype", "_rem_discover_discoverpage_visit");
                break;
            case "_rem_discover_discoverpage_tap":
                hashMap.put("etype", "_rem_discover_discoverpage_tap");

                // Unlike redirect, cp is created only when prApp is present.
                if (eventData.eventParams != null) {
                    if (eventData.eventParams.containsKey("prApp")) {
                        cpMap = new HashMap<>();
                        cpMap.put("prApp",
                                eventData.eventParams.get("prApp"));

                        cp = cpMap;
                    }
                }
                break;
            case "_rem_discover_discoverpreview_visit":
                hashMap.put("etype", "_rem_discover_discoverpreview_visit");
                break;
            case "_rem_discover_discoverpreview_tap":
                hashMap.put("etype", "_rem_discover_discoverpreview_tap");

                if (eventData.eventParams != null) {
                    if (eventData.eventParams.containsKey("prApp")) {
                        cpMap = new HashMap<>();
                        cpMap.put("prApp",
                                eventData.eventParams.get("prApp"));

                        cp = cpMap;
                    }
                }
                break;
            case "_rem_discover_discoverpreview_showmore":
                hashMap.put("etype", "_rem_discover_discoverpreview_showmore");
                break;
            case "_rem_discover_discoverpreview_redirect":
                hashMap.put("etype", "_rem_discover_discoverpreview_redirect");
                if (eventData.eventParams != null) {
                    cpMap = new HashMap<>();

                    if (eventData.eventParams.containsKey("prApp")) {
                        cpMap.put("prApp",
                                eventData.eventParams.get("prApp"));
                    }
                    if (eventData.eventParams.containsKey("prStoreUrl")) {
                        cpMap.put("prStoreUrl",
                                eventData.eventParams.get("prStoreUrl"));
                    }
                    cp = cpMap;
                }
                break;

            // These card events carry only their own type as etype, with no cp.
            case "_rem_cardinfo_scanui_scan":
            case "_rem_cardinfo_confirmui_ccnumber_scansuccess":
            case "_rem_cardinfo_confirmui_ccexpiry_scanincorrect":
            case "_rem_cardinfo_confirmui_ccnumber_scanincorrect":
            case "_rem_cardinfo_scanui_manual":
            case "_rem_cardinfo_confirmui_ccnumber_scanfailed":
            case "_rem_cardinfo_confirmui_cctype_identificationfailed":
            case "_rem_cardinfo_confirmui_ccexpiry_scanfailed":
            case "_rem_cardinfo_confirmui_cctype_identificationincorrect":
            case "_rem_cardinfo_confirmui_ccexpiry_scansuccess":
            case "_rem_cardinfo_confirmui_cctype_identificationsuccess":
                hashMap.put("etype", eventData.eventType);
                break;
            case "_rem_cp_page_load":
                hashMap.put("etype", "_rem_cp_page_load");
                // Params pass through unchanged as cp. Null params send no cp.
                cp = eventData.eventParams;

                break;

            default:
                // "rat.click" is sent with etype click. Its params are merged at the top level, so
                // a param named etype or userid replaces the value set here.
                if (eventData.eventType.startsWith("rat.")) {

                    hashMap.remove("etype");
                    hashMap.put(
                            "etype",
                            eventData.eventType.substring("rat.".length()));
                    if (eventData.eventParams != null) {
                        hashMap.putAll(eventData.eventParams);
                    }
                } else if (eventData.eventType.startsWith("_")) {
                    // Any other type starting with an underscore sends its params unchanged as cp.
                    cp = eventData.eventParams;
                } else {
                    // Types with neither prefix are dropped: nothing is built or sent, and the
                    // caller gets false.
                    return false;
                }
                break;
        }

        if (cp != null) {
            hashMap.put(cpKey, cp);
        }

        // A userid set by rat. params takes precedence over metadata.userId.
        if (metadata.userId != null && hashMap.get("userid") == null)
            hashMap.put("userid", metadata.userId);

        // The ID checks come later, after the whole payload is built.
        hashMap.put("acc", this.accountId);
        hashMap.put("aid", this.applicationId);
        hashMap.put("ckp", metadata.ckp);
        hashMap.put("cks", metadata.cks);

        // The context check comes after the switch. getSDKInfo for install events therefore runs
        // first, and any context failure inside readSdkVersion is caught there.
        if (context == null) {
            throw new IllegalStateException("Context is null. Forgot to call AnalyticsManager.INSTANCE.initialize()");
        }

        boolean isOnline = connectivity.isOnline();

        // ltm is the event time, not the current time, formatted as yyyy-MM-dd HH:mm:ss in GMT
        // with a fresh formatter on each call.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String gmt = df.format(metadata.eventTime);
        hashMap.put("ltm", gmt);

        Calendar cl = Calendar.getInstance();
        long date = cl.getTimeInMillis();
        TimeZone loc_time_zone = Calendar.getInstance().getTimeZone();
        // Offset for the current instant, including daylight saving: 32400000 ms / 3600000 = 9.0,
        // and -12600000 gives -3.5.
        int localOffsetInt = loc_time_zone.getOffset(date);
        float localOffsetFl = localOffsetInt / 3600000.0f;
        hashMap.put("tzo", localOffsetFl);

        Context ctx = this.context;
        // res is width x height in pixels, for example 1080x1920, or 0x0 when there is no display.
        Display display = ctx != null ? ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() : null;

        int width = 0;
        int height = 0;
        if (display != null) {
            width = display.getWidth();
            height = display.getHeight();
        }

        hashMap.put("res", Integer.toString(width)
                + "x" + Integer.toString(height));

        hashMap.put("cks", metadata.cks);
        hashMap.put("ckp", metadata.ckp);
        // ua joins the package name and the app version with a slash.
        hashMap.put("ua",
                this.context.getPackageName() + "/" + metadata.appVersion);
        hashMap.put("online", isOnline);

        long timestamp = System.currentTimeMillis();

        // Whole seconds since the epoch, truncated by integer division.
        hashMap.put("ts1", timestamp / 1000);

        double bat = -1;
        Context context = this.context;
        // Registering a null receiver for the battery action returns the sticky battery intent
        // without registering anything.
        Intent iStatus = context != null ? context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) : null;

        double level = iStatus != null ? iStatus.getIntExtra(
                BatteryManager.EXTRA_LEVEL, -1) : -1;
        double scale = iStatus != null ? iStatus.getIntExtra(
                BatteryManager.EXTRA_SCALE, -1) : -1;

        // Level 45 on scale 100 sends "45.0", and 1 on 3 sends "33.333333333333336". A missing
        // level or a non-positive scale sends an empty string.
        if (level >= 0 && scale > 0) {
            bat = (level * 100) / scale;
        }

        String mBat = bat == -1 ? "" : Double.toString(bat);
        hashMap.put("mbat", mBat);

        String deviceOS = "Android " + Build.VERSION.RELEASE;
        hashMap.put("mos", deviceOS);
        display = this.context != null ? ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay() : null;

        // 0: unknown, 1: portrait, 2: landscape
        int curOrientation = 0;

        if (display != null) {
            // Width below height counts as portrait (1). Equal or wider counts as landscape (2).
            if (display.getWidth() < display.getHeight()) {
                curOrientation = 1;
            } else {
                curOrientation = 2;
            }
        }

        hashMap.put("mori", curOrientation);

        String activeMobileNetwork = connectivity.getNetworkName();
        hashMap.put("mnetw", activeMobileNetwork);

        // Device locale string of the current configuration, for example en_US.
        String dln = this.context != null ? this.context.getResources().getConfiguration().locale.toString() : "";
        hashMap.put("dln", dln);

        TelephonyManager tMan = context != null ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        String mcn = tMan != null ? tMan.getNetworkOperatorName() : "";
        hashMap.put("mcn", mcn);

        String manufacturer = Build.MANUFACTURER;
        String model = android.os.Build.MODEL;

        // Maker M and model M1 give "M M1". A model already starting with the maker name is left
        // as it is.
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }

        hashMap.put("model", model);

        // Reads the same sticky battery intent again, this time for EXTRA_STATUS, which defaults
        // to -1 when absent.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // Are we charging / charged?
        hashMap.put("powerstatus", (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL) ? POWER_STATUS_CHARGING : POWER_STATUS_OTHER
        );

        hashMap.put("app_name", context.getPackageName());
        hashMap.put("app_ver", metadata.appVersion);
        hashMap.put("ver",
                "4.4.0");

        // Serialization happens before the ID checks, so a non-positive ID throws only after the
        // whole payload is built.
        String finalData = gson.toJson(hashMap);

        if (accountId <= 0) {
            throw new IllegalStateException("Forgot to call AnalyticsManager.INSTANCE.setAccountId()");
        }

        if (applicationId <= 0) {
            throw new IllegalStateException("Forgot to call AnalyticsManager.INSTANCE.setApplicationId()");
        }

        Future<?> future;
        // Sending is left to the pool. track returns true without waiting, and the isDone result
        // is unused.
        future = executor.submit(new DataSendTask(this, finalData));
        future.isDone();

        return true;
    }

    private String getSDKInfo() {
        // If an sdk__version resource exists, it alone is reported. Otherwise each module with a
        // <name>__version string is appended in a fixed order, for example "analytics/1.0;
        // core/2.0".
        String sdk = readSdkVersion("sdk");

        if (sdk != null) {
            return "sdk/" + sdk;
        } else {

            // If no module resource is found, an empty string is returned.
            StringBuffer sb = new StringBuffer();

            String analytics = readSdkVersion("analytics");
            if (analytics != null)
                sb.append("analytics/" + analytics);

            String user = readSdkVersion("user");
            if (user != null)
                sb.append("; user/" + user);

            String push = readSdkVersion("push");
            if (push != null)
                sb.append("; push/" + push);

            String ping = readSdkVersion("ping");
            if (ping != null)
                sb.append("; ping/" + ping);


            String discover = readSdkVersion("discover");
            if (discover != null)
                sb.append("; discover/" + discover);

            String feedback = readSdkVersion("feedback");
            if (feedback != null)
                sb.append("; feedback/" + feedback);

            String mock = readSdkVersion("mock");
            if (mock != null)
                sb.append("; mock/" + mock);

            String points = readSdkVersion("points");
            if (points != null)
                sb.append("; points/" + points);

            String pushMethod = readSdkVersion("push");
            if (pushMethod != null)
                sb.append("; push/" + pushMethod);

            String contentPush = readSdkVersion("contentpush");
            if (contentPush != null)
                sb.append("; contentpush/" + contentPush);

            String core = readSdkVersion("core");
            if (core != null)
                sb.append("; core/" + core);

            String raeengine = readSdkVersion("raeengine");

            if (raeengine != null){
                sb.append("; raeengine/" + raeengine);
            }

            String raeidinformation = readSdkVersion("raeidinformation");

            if (raeidinformation != null){
                sb.append("; raeidinformation/" + raeidinformation);
            }

            String raemenberinformation = readSdkVersion("raemenberinformation");

            if (raemenberinformation != null){
                sb.append("; raemenberinformation/" + raemenberinformation);
            }

            String raepnp = readSdkVersion("raepnp");

            if (raepnp != null){
                sb.append("; raepnp/" + raepnp);
            }

            String deviceinformation = readSdkVersion("deviceinformation");

            if (deviceinformation != null){
                sb.append("; deviceinformation/" + deviceinformation);
            }

            return sb.toString();
        }
    }

    private String readSdkVersion(String sdk) {
        try {
            // getIdentifier returns 0 for a missing resource, and getString(0) then throws
            // Resources.NotFoundException. That exception is caught, so a missing version becomes
            // null.
            return this.context.getString(context.getResources().getIdentifier(sdk + "__version", "string", context.getPackageName()));
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Sets the account ID to the default value.
     */
    @Deprecated
    public final void useDefaultAccountId() {
        // Replaces the account ID with a fixed value, which is positive, so track's account check
        // passes.
        this.accountId = 1171L;
    }

    /**
     * Sets the application ID.
     * It cannot send analytics report without a positive application ID.
     *
     * @param applicationId the application ID
     */
    @Deprecated
    public final void setApplicationId(long applicationId) {
        // Any value is accepted here. Zero or a negative value surfaces only when track throws
        // IllegalStateException.
        this.applicationId = applicationId;
    }

    /**
     * Queue the data to send periodically, or to send it immediately, if possible.
     *
     * @param data the data to store in the HTTP post.
     * @see #scheduleUpload(UploadConfig uploadConfig)
     */
    final void enqueue(JSONObject data) {
        // The store can reach 5001 records: at 5000 one more is inserted, and after that new data
        // is dropped.
        if (eventStore.getRecordCount() <= 5000) {
            eventStore.insertRecord(data.toString());
        }
        // An upload is requested even when the record was dropped at the cap.
        scheduleUpload(uploadConfig);
    }
}
