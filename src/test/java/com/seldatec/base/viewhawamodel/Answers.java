/*
 * Test helper that waits on a HawaViewModel LiveData: await registers a forever observer, lets
 * AppHost run the app until a new, non-loading Resource arrives, and removes the observer; ok also
 * asserts success and returns the data.
 */
package com.seldatec.base.viewhawamodel;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.seldatec.base.http.Resource;
import com.seldatec.supervpn.host.AppHost;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observes a HawaViewModel LiveData, as a screen does, until it carries a new answer that is no
 * longer loading (the answer of an earlier call stays in it until then).
 */
final class Answers {
    private Answers() {
    }

    static <R extends Resource<?>> R await(AppHost host, LiveData<R> data) {
        // Compared by reference, so a newly posted answer counts even when its content equals the
        // earlier one.
        R before = data.getValue();
        AtomicReference<R> last = new AtomicReference<>();
        Observer<R> observer = last::set;
        data.observeForever(observer);
        // The finally removes the observer even on a timeout, so a failed wait leaves nothing
        // attached to a LiveData a later call reuses.
        try {
            host.settleUntil(() -> last.get() != null && last.get() != before && !last.get().isLoading());
        } finally {
            data.removeObserver(observer);
        }
        return last.get();
    }

    /** The data of a successful answer. */
    static <T> T ok(AppHost host, LiveData<? extends Resource<T>> data) {
        Resource<T> answer = await(host, data);
        assertTrue("not a success: " + answer, answer.isSuccessful());
        return answer.getData();
    }
}
