/*
 * Keeps one shared session record per application run, stores unsent session reports in a record
 * store, and posts them in a binary format over HTTP on a worker thread. initialize starts a
 * session through beginSession, which starts the worker only when the gap since the last stop
 * exceeds the timeout. The worker loads or creates the stored state once, then builds and posts a
 * report holding device details plus every pending session report. onPause and onDestroy end the
 * session through stopSession, which appends this session's report to the pending list and writes
 * the list back to the store. Methods that touch the shared fields synchronize on the single
 * instance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Session reporter
 */
public class SessionReporter implements Runnable {

    private static final int ORIGIN_FRAMEWORK_VERSION = 5;
    private static final String PREF_FILE = "flurry.sdk.agent";
    private static final int PREF_KEY = 1;

    /**
     * Marker checked at the start of the stored record; a record that starts with anything else is
     * deleted during loading.
     */
    private static final int STORED_DATA_HEADER = 0xB5FA;
    /**
     * Upper bound in bytes for the stored data; each saved record is padded to exactly this size.
     */
    private static final int MAX_STORED_SIZE = 16384;

    private static String endpointUrl = "http://data.flurry.com/aap.do";

    private static final Hashtable attributes = new Hashtable();
    private static final SessionReporter instance = new SessionReporter();

    /**
     * 5 * 60 * 1000 = 300000 ms; a session begun within this time after a pause continues the
     * previous one.
     */
    private static long sessionTimeoutMillis = 5 * 60 * 1000;
    private static long requestDelayMillis = 0;
    private static boolean useBluetoothId = true;

    private static boolean sendEnabled = true;

    /**
     * Set by beginSession and cleared by stopSession, so each begin is matched by at most one
     * stop.
     */
    private boolean started = false;
    /**
     * True once run has loaded the stored state or created a fresh one; until then stopSession
     * saves nothing.
     */
    private volatile boolean loaded = false;
    /**
     * Lets only one worker at a time build and post a report.
     */
    private volatile boolean sending = false;

    private String apiKey;
    private String appVersion;
    private long stopTime;

    private String sessionId;
    private boolean compactMode;
    private long firstRunTime;
    /**
     * Serialized session reports, oldest first; each stop appends one, and a 200 response removes
     * the ones that were sent.
     */
    private Vector pendingReports;
    /**
     * Exactly the reports placed in the last built report, so only those are removed after
     * success, even if more were appended meanwhile.
     */
    private Vector sentReports;

    private long startTime;
    private long durationMillis;

    private String eventName;

    /**
     * Each value is an int array whose first element is the count written for its key.
     */
    private Hashtable eventCounts = new Hashtable();
    private Vector eventData = new Vector();

    private boolean isFirstSession = true;

    private int eventTotal = 0;
    private int errorCount;
    /**
     * Each element is an Object array of a Long and three Strings, written in that order by
     * saveEventState.
     */
    private Vector timedEvents = new Vector();

    private SessionReporter() {
    }

    /**
     * Throws IllegalArgumentException for a missing MIDlet or an empty key; any failure after that
     * is swallowed, so the caller never sees it.
     */
    public static void initialize(MIDlet midlet, String apiKey) {
        if (midlet == null || apiKey == null || apiKey.length() == 0) {
            throw new IllegalArgumentException("MIDlet and api key are required");
        }

        try {
            instance.beginSession(midlet, apiKey);
        } catch (Throwable ignored) {
        }
    }

    public static void onPause() {
        try {
            instance.stopSession(true);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Unlike onPause, this stores a stop time of 0, so the next beginSession sees a gap larger
     * than the timeout and starts a new session.
     */
    public static void onDestroy() {
        try {
            instance.stopSession(false);
        } catch (Throwable ignored) {
        }
    }

    private synchronized void beginSession(MIDlet midlet, String apiKey) {
        if (started) {
            return;
        }

        started = true;
        this.apiKey = apiKey;

        // Read once from the MIDlet-Version property, falling back to "Unknown".
        if (appVersion == null) {
            String version = midlet.getAppProperty("MIDlet-Version");
            appVersion = version != null ? version : "Unknown";
        }

        long now = System.currentTimeMillis();
        // On the first call stopTime is 0, so delta equals the current time and a new session
        // starts.
        long delta = now - stopTime;

        // New session: the counters and event data are reset, and a worker thread loads the stored
        // state and posts the pending reports.
        if (delta > sessionTimeoutMillis) {
            startTime = now;
            durationMillis = -1;
            eventName = "";
            eventCounts.clear();
            eventData.removeAllElements();

            isFirstSession = true;
            eventTotal = 0;
            errorCount = 0;
            timedEvents.removeAllElements();

            Thread worker = new Thread(this);
            worker.start();
        } else {
            // Resumed within the timeout, e.g. 2 minutes after onPause (120000 < 300000). The
            // report that saveEventState appended at that pause is dropped and startTime is kept,
            // so the next stop reports the whole session with its longer duration. No worker
            // starts here.
            pendingReports.removeElementAt(pendingReports.size() - 1);
        }
    }

    /**
     * Returns the first usable identifier. It tries a listed property value of at least 8
     * characters, prefixed "IMEI", then the Bluetooth address prefixed "BT", then the IMSI
     * property prefixed "IMSI". Otherwise it returns "ID" plus the current time in hexadecimal, so
     * 255 ms would give "IDff".
     */
    private static String getDeviceId() {
        String prefixes = "IMEI,phone.imei,com.nokia.IMEI,com.nokia.mid.imei,com.sonyericsson.imei,com.motorola.IMEI,com.samsung.imei,com.siemens.imei,";

        for (Enumeration e = splitCommaList(prefixes); e.hasMoreElements();) {
            String value = System.getProperty((String) e.nextElement());

            if (value != null && value.length() >= 8) {
                return "IMEI" + value;
            }
        }

        // The Bluetooth path is tried only where isClassAvailable can load the Bluetooth API
        // class.
        if (useBluetoothId && isClassAvailable("javax.bluetooth.LocalDevice")) {
            try {
                String bt = BluetoothHelper.getLocalAddress();

                // The helper's value must have at least 8 characters and must differ from the one
                // fixed value rejected here.
                if (bt != null && bt.length() >= 8
                        && !bt.equals("012345678900")) {
                    return "BT" + bt;
                }
            } catch (Exception ignored) {
            } catch (Throwable ignored) {
            }
        }

        String imsi = System.getProperty("IMSI");
        if (imsi != null && imsi.length() >= 8) {
            return "IMSI" + imsi;
        }

        return "ID" + Long.toString(System.currentTimeMillis(), 16);
    }

    /**
     * Adds the key and its value as two consecutive elements and skips missing or empty
     * properties, so the vector always holds whole pairs.
     */
    private static void addProperty(Vector out, String key) {
        String value = System.getProperty(key);
        if (value != null && value.length() > 0) {
            out.addElement(key);
            out.addElement(value);
        }
    }

    private Vector collectDeviceInfo() {
        Vector info = new Vector();

        // Once a report has been accepted, only a reduced set of properties is sent.
        if (compactMode) {
            addProperty(info, "device.model");
            addProperty(info, "microedition.platform");
        } else {
            // The memory and storage entries are added to every full report, whether or not any
            // property is present.
            info.addElement("runtime.total.memory");
            info.addElement(Long.toString(Runtime.getRuntime().totalMemory()));

            info.addElement("storage.available");
            info.addElement(Integer.toString(getStoreSpaceAvailable()));

            // splitCommaList reads only names followed by a comma, which is why the list ends with
            // one.
            Enumeration keys = splitCommaList(
                    "audio.encodings,"
                    + "bluetooth.api.version,CellID,CHAPI-Version,"
                    + "com.nokia.mid.cellid,com.nokia.mid.countrycode,com.nokia.mid.networkid,"
                    + "com.nokia.network.access,com.sonyericsson.net.cellid,com.sonyericsson.net.lac,"
                    + "com.sonyericsson.net.mcc,commports.maxbaudrate,default.timezone,device.model,"
                    + "device.software.version,fileconn.dir.memorycard,fileconn.dir.memorycard.name,"
                    + "fileconn.dir.photos,fileconn.dir.photos.name,fileconn.dir.private,"
                    + "fileconn.dir.tones,fileconn.dir.tones.name,fileconn.dir.videos,"
                    + "fileconn.dir.videos.name,IMEI,IMSI,microedition.chapi.version,"
                    + "microedition.commports,microedition.configuration,microedition.encoding,"
                    + "microedition.global.version,microedition.hostname,microedition.io.file.FileConnection.version,"
                    + "microedition.jtwi.version,microedition.locale,microedition.location.version,"
                    + "microedition.m3g.version,microedition.media.version,microedition.pim.version,"
                    + "microedition.platform,microedition.profiles,microedition.sip.version,"
                    + "microedition.smartcardslots,microedition.timezone,MSISDN,phone.cid,streamable.contents,"
                    + "supports.audio.capture,supports.mixing,supports.recording,supports.video.capture,"
                    + "video.encodings,video.snapshot.encodings,wireless.messaging.sms.smsc,wireless.messaging.mms.mmsc,");

            while (keys.hasMoreElements()) {
                addProperty(info, (String) keys.nextElement());
            }

            keys = splitCommaList(
                    "javax.bluetooth.LocalDevice,"
                    + "javax.microedition.content.ContentHandler,"
                    + "javax.microedition.global.ResourceManager,"
                    + "javax.microedition.io.SocketConnection,"
                    + "javax.microedition.io.file.FileConnection,"
                    + "javax.microedition.location.Location,"
                    + "javax.microedition.media.control.VideoControl,"
                    + "javax.microedition.media.control.RecordControl,"
                    + "javax.microedition.payment.TransactionModule,"
                    + "javax.microedition.pim.PIM,"
                    + "javax.microedition.sip.SipConnection,"
                    + "javax.microedition.sip.SipServerConnection,"
                    + "javax.obex.Operation,"
                    + "javax.wireless.messaging.MessageConnection,"
                    + "javax.wireless.messaging.TextMessage,"
                    + "javax.wireless.messaging.MultipartMessage,");

            // Every class name is reported, paired with "true" or "false" from isClassAvailable.
            while (keys.hasMoreElements()) {
                String k = (String) keys.nextElement();
                info.addElement(k);
                info.addElement(isClassAvailable(k) ? "true" : "false");
            }
        }

        return info;
    }

    /**
     * Any Throwable raised while loading counts as the class being absent.
     */
    private static boolean isClassAvailable(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException ignored) {
        } catch (Exception ignored) {
        } catch (Error ignored) {
        } catch (Throwable ignored) {
        }

        return false;
    }

    /**
     * Layout: three short header values, a timestamp, the key, the app version, the session id,
     * the first-run and start times, then the property count with each key and value as UTF
     * strings, then the count and raw bytes of each pending report.
     */
    private synchronized byte[] buildReport() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        dos.writeShort(ORIGIN_FRAMEWORK_VERSION);
        dos.writeShort(5);
        dos.writeShort(8);
        dos.writeLong(System.currentTimeMillis());
        dos.writeUTF(apiKey);
        dos.writeUTF(appVersion);
        dos.writeUTF(sessionId);
        dos.writeLong(firstRunTime);
        dos.writeLong(startTime);

        Vector info = collectDeviceInfo();
        // Half the vector size, because entries come in key and value pairs; 40 elements give a
        // count of 20.
        dos.writeShort(info.size() / 2);

        for (Enumeration e = info.elements(); e.hasMoreElements();) {
            dos.writeUTF((String) e.nextElement());
        }

        int count = pendingReports.size();
        dos.writeShort(count);

        // Snapshot for sendReport; the reports are written back to back, with no length before
        // each.
        sentReports = new Vector(count);

        for (Enumeration e = pendingReports.elements(); e.hasMoreElements();) {
            byte[] report = (byte[]) e.nextElement();
            dos.write(report);
            sentReports.addElement(report);
        }

        return bos.toByteArray();
    }

    /**
     * Posts the bytes with an explicit Content-Length and returns true only for a 200 response.
     * Any I/O exception reaches run, and the connection is closed in every case.
     */
    private boolean sendReport(byte[] report) throws IOException {
        HttpConnection conn = null;
        boolean success = false;

        try {
            conn = (HttpConnection) Connector.open(endpointUrl,
                    Connector.WRITE, true);

            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Content-Length",
                    Integer.toString(report.length));
            conn.setRequestProperty("Connection", "close");

            OutputStream os = ((OutputConnection) conn).openOutputStream();

            os.write(report);
            os.flush();
            os.close();

            int code = conn.getResponseCode();

            synchronized (this) {
                // On 200, later reports switch to compact device info and the sent reports leave
                // the pending list; on any other code they stay pending for the next send.
                if (code == 200) {
                    // 200 OK is the expected response code from a properly
                    // configured reporting server.
                    compactMode = true;
                    success = true;

                    for (Enumeration e = sentReports.elements();
                            e.hasMoreElements();) {
                        pendingReports.removeElement(e.nextElement());
                    }
                }

                // Cleared in both cases, so the snapshot never outlives one send.
                sentReports = null;
            }
        } finally {
            if (conn != null) {
                conn.close();
            }
        }

        return success;
    }

    /**
     * Leaves loaded false when the version is below 2 or the stored key differs from the current
     * one, so run then creates a fresh state.
     */
    private synchronized void loadState(DataInputStream dis) throws IOException {
        int ver = dis.readUnsignedShort();

        if (ver < 2) {
            return;
        }

        String key = dis.readUTF();

        if (!key.equals(apiKey)) {
            return;
        }

        sessionId = dis.readUTF();
        compactMode = dis.readBoolean();
        firstRunTime = dis.readLong();
        pendingReports = new Vector();

        // Reads reports until a zero length. They are stored newest first and each is inserted at
        // the front, which restores oldest-first order: stored C, B, A becomes [C], then [B, C],
        // then [A, B, C].
        for (;;) {
            byte[] report;
            int len = dis.readUnsignedShort();

            if (len == 0) {
                break;
            }

            report = new byte[len];
            dis.readFully(report);
            pendingReports.insertElementAt(report, 0);
        }

        loaded = true;
    }

    /**
     * Writes the header, version 2, key, session id, compact flag and first-run time, then the
     * reports newest first, then a zero length as terminator.
     */
    private synchronized byte[] buildStoreBytes() throws IOException {
        int count = pendingReports.size();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(MAX_STORED_SIZE);
        DataOutputStream dos = new DataOutputStream(bos);

        dos.writeShort(STORED_DATA_HEADER);
        dos.writeShort(2); // version
        dos.writeUTF(apiKey);
        dos.writeUTF(sessionId);
        dos.writeBoolean(compactMode);
        dos.writeLong(firstRunTime);

        for (int i = count - 1; i >= 0; --i) {
            byte[] report = (byte[]) pendingReports.elementAt(i);
            int len = report.length;

            // Stops at the first report that does not fit, so the oldest are dropped: 15000 bytes
            // written plus a 2000-byte report and its 2-byte length gives 17002 > 16384.
            if (bos.size() + len + 2 > MAX_STORED_SIZE) {
                break;
            }

            dos.writeShort(len);
            dos.write(report);
        }

        dos.writeShort(0);

        return bos.toByteArray();
    }

    private void saveToStore() throws IOException, RecordStoreException {
        byte[] data = buildStoreBytes();
        // Padded with zeros to MAX_STORED_SIZE; loadState stops at the terminator and never reads
        // the padding.
        byte[] fullRecord = new byte[MAX_STORED_SIZE];
        System.arraycopy(data, 0, fullRecord, 0, data.length);

        RecordStore store = RecordStore.openRecordStore(PREF_FILE, true);

        // The first save adds the record; later saves overwrite record PREF_KEY, which run also
        // reads.
        if (store.getNumRecords() == 0) {
            store.addRecord(fullRecord, 0, MAX_STORED_SIZE);
        } else {
            store.setRecord(PREF_KEY, fullRecord, 0, MAX_STORED_SIZE);
        }

        store.closeRecordStore();
    }

    /**
     * Returns 0 when the store cannot be opened.
     */
    private static int getStoreSpaceAvailable() {
        int result = 0;

        try {
            RecordStore store = RecordStore.openRecordStore(PREF_FILE, true);
            result = store.getSizeAvailable();
            store.closeRecordStore();
        } catch (RecordStoreException ignored) {
        }

        return result;
    }

    /**
     * Serializes the current session and appends it to pendingReports. The fields are version,
     * start time, duration, event name, counts, event data, first-session flag, error count and
     * timed events. The duration is measured from startTime, so a continued session reports its
     * full length.
     */
    private synchronized void saveEventState() throws IOException {
        long duration = System.currentTimeMillis() - startTime;

        this.durationMillis = duration;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        dos.writeUTF(appVersion);
        dos.writeLong(startTime);
        dos.writeLong(duration);
        dos.writeUTF(eventName);
        dos.writeBoolean(false);

        int count = eventCounts.size();
        dos.writeShort(count);

        for (Enumeration e = eventCounts.keys(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            int[] v = (int[]) eventCounts.get(k);

            dos.writeUTF(k);
            dos.writeInt(v[0]);
        }

        dos.writeShort(eventData.size());

        for (Enumeration e = eventData.elements(); e.hasMoreElements();) {
            dos.write((byte[])e.nextElement());
        }

        dos.writeBoolean(isFirstSession);
        dos.writeInt(errorCount);

        dos.writeShort(timedEvents.size());

        for (Enumeration e = timedEvents.elements(); e.hasMoreElements();) {
            Object [] timedEvent = (Object[]) e.nextElement();

            dos.writeLong(((Long)timedEvent[0]).longValue());
            dos.writeUTF((String)timedEvent[1]);
            dos.writeUTF((String)timedEvent[2]);
            dos.writeUTF((String)timedEvent[3]);
        }

        pendingReports.addElement(bos.toByteArray());
    }

    /**
     * Loads the stored state once, then posts one report; errors at any step are swallowed.
     */
    public void run() {
        RecordStore store;
        boolean sendNow = false;

        try {
            if (!loaded) {
                try {
                    byte[] bytes = null;

                    store = RecordStore.openRecordStore(PREF_FILE, true);

                    if (store.getNumRecords() > 0) {
                        bytes = store.getRecord(PREF_KEY);
                    }

                    store.closeRecordStore();

                    if (bytes == null) {
                        // nothing to do
                    } else {
                        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
                        int header = dis.readUnsignedShort();

                        if (header != STORED_DATA_HEADER) {
                            // A record with an unknown header is removed, so later saves start
                            // from an empty store.
                            RecordStore.deleteRecordStore(PREF_FILE);
                        } else {
                            loadState(dis);
                        }
                    }
                } catch (Throwable ignore) {
                }

                // Covers no record, a wrong header, an old version, a different key or a read
                // error. A new session id comes from getDeviceId, and the first-run time is this
                // session's start.
                if (!loaded) {
                    synchronized (this) { // init
                        compactMode = false;
                        firstRunTime = startTime;
                        sessionId = getDeviceId();
                        pendingReports = new Vector();
                        loaded = true;
                    }
                }
            }

            synchronized (this) {
                // Checked and set together under the lock, so a second worker that overlaps skips
                // sending.
                if (!sending) {
                    sending = true;
                    sendNow = true;
                }
            }
            if (sendNow) {
                if (requestDelayMillis > 0) {
                    Thread.sleep(requestDelayMillis);
                }

                byte[] report = buildReport();

                // The store is rewritten only after a successful send, so the removed reports
                // leave storage too; on failure the stored copy stays as it was.
                if (sendReport(report)) {
                    saveToStore();
                }
            }
        } catch (Throwable ignored) {
        }

        // Outside the try, so the flag is reset even after an exception, and only by the worker
        // that set it.
        if (sendNow) {
            sending = false;
        }
    }

    /**
     * Acts once per started session. The report is saved only if the worker has already loaded the
     * state; otherwise this session is not recorded.
     */
    private void stopSession(boolean updateTime) throws IOException, RecordStoreException {
        boolean stopped = false;

        synchronized (this) {
            if (started) {
                stopped = true;
                started = false;
                stopTime = updateTime ? System.currentTimeMillis() : 0;
            }
        }

        if (stopped && loaded) {
            saveEventState();
            saveToStore();
        }
    }

    /**
     * Returns only the pieces that end with a comma: "a,b," gives a and b, while "a,b" gives only
     * a.
     */
    private static Enumeration splitCommaList(String list) {
        Vector v = new Vector();

        for (int pos = 0, nextPos = 0; (nextPos = list.indexOf(',', pos))
                >= 0;) {
            v.addElement(list.substring(pos, nextPos));
            pos = nextPos + 1;
        }

        return v.elements();
    }
}
