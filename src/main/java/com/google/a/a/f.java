/*
 * Adds the device's advertising id to the signals when the instance allows it. The factory method
 * can start one background thread that sets up a shared AdvertisingIdClient, and the latch f_4 is
 * released when that setup ends, whether it succeeds or fails. b(Context) later waits up to two
 * seconds on the latch before reading the id. It uses d(context) instead when the instance was
 * made without ad ids or Play services are missing. The client, latch and flag are static, so
 * every instance shares one setup.
 */
package com.google.a.a;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class f extends e {
    private static AdvertisingIdClient e = null;
    /**
     * Count of one, lowered in the setup thread's finally block, so waiters are released even when
     * setup fails. After that, await returns at once.
     */
    private static CountDownLatch f_4 = new CountDownLatch(1);
    /**
     * Set when setup throws GooglePlayServicesNotAvailableException. From then on, index 24 gets
     * d(context) instead of the advertising id.
     */
    private static volatile boolean g = false;
    private boolean h;

    /**
     * Pairs an id with its limit-ad-tracking flag; a null id means no id was available.
     */
    class a_2 {
        private String b;
        private boolean c;

        public a_2(String id, boolean limitAdTracking) {
            this.b = id;
            this.c = limitAdTracking;
        }

        public String a() {
            return this.b;
        }

        public boolean b() {
            return this.c;
        }
    }

    private static final class b_2 implements Runnable {
        private Context a;

        public b_2(Context context) {
            // Holds the application context when there is one, so the background thread keeps the
            // longer-lived context instead of the caller's.
            this.a = context.getApplicationContext();
            if (this.a == null) {
                this.a = context;
            }
        }

        @Override
        public void run() {
            // Locking on f.class keeps setup apart from the null check in the factory and the
            // client read in e(), so at most one started client is stored.
            synchronized (f.class) {
                try {
                    if (f.e == null) {
                        AdvertisingIdClient advertisingIdClient = new AdvertisingIdClient(this.a);
                        advertisingIdClient.start();
                        f.e = advertisingIdClient;
                    }
                    return;
                } catch (GooglePlayServicesNotAvailableException e) {
                    f.g = true;
                    return;
                } catch (IOException e) {
                    return;
                } catch (GooglePlayServicesRepairableException e) {
                } finally {
                    f.f_4.countDown();
                }
                return;
            }
        }
    }

    protected f(Context context, i base64Util, j settings, boolean adIdEnabled) {
        super(context, base64Util, settings);
        this.h = adIdEnabled;
    }

    public static f a(String str, Context context, boolean loadAdId) {
        com.google.a.a.a_2 base64Util = new com.google.a.a.a_2();
        a(str, context, base64Util);
        if (loadAdId) {
            synchronized (f.class) {
                if (e == null) {
                    // Setup starts only while no client is stored. The new instance does not wait
                    // here; the wait happens in e().
                    new Thread(new b_2(context)).start();
                }
            }
        }
        return new f(context, base64Util, new l(239), loadAdId);
    }

    public static f a(String str, Context context) {
        return a(str, context, true);
    }

    @Override
    protected void b(Context context) {
        super.b(context);
        // Any IOException or e.a_2 thrown below is caught and dropped, so values stored before the
        // failure stay recorded.
        try {
            if (g || !this.h) {
                a(24, d(context));
                return;
            }
            a_2 info = e();
            String id = info.a();
            // Nothing is recorded when no id is available, as after a timeout or with no client.
            // Otherwise index 28 gets 1 if limit ad tracking is on and 0 if it is off.
            if (id != null) {
                a(28, info.b() ? 1L : 0L);
                a(26, 5L);
                a(24, id);
            }
        } catch (IOException e) {
        } catch (e.a_2 e2) {
        }
    }

    // Waits up to two seconds for the advertising id client to be set up.
    a_2 e() throws IOException {
        try {
            // await returns false if two seconds pass before the latch reaches zero, giving an
            // empty result; an interrupt gives the same.
            if (f_4.await(2L, TimeUnit.SECONDS)) {
                AdvertisingIdClient.Info adInfo;
                synchronized (f.class) {
                    if (e == null) {
                        return new a_2(null, false);
                    }
                    adInfo = e.getInfo();
                }
                String id = adInfo.getId();
                // The id goes through a(String), so an id in UUID form is replaced by its encoded
                // 16 bytes.
                return new a_2(a(id), adInfo.isLimitAdTrackingEnabled());
            }
            return new a_2(null, false);
        } catch (InterruptedException e) {
            return new a_2(null, false);
        }
    }
}
