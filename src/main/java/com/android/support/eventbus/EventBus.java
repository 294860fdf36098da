/*
 * Carries events as broadcast Intents and hands them to listeners that are keyed by an int event
 * type. The static post methods pack the type and a tagged value into an Intent and send it either
 * through LocalBroadcastManager or as an app-package system broadcast. Each bus instance registers
 * its own Receiver on one of those two channels when it is created. That Receiver unpacks the
 * Intent with getData and calls the listeners in its map. Listeners run when the broadcast is
 * delivered, not inside post. A bus created while SupportApplication.getApplication() returns null
 * never gets a receiver.
 */
package com.android.support.eventbus;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.support.Logger;
import com.android.support.SupportApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 基于事件的消息传递总线 功能：发布订阅（观察者模式）事件／传递数据
 订阅后记得取消订阅 否则会内存泄露
 @see #post(int, Object)
 @see #register(OnEventListener, int...)
 @see #unregister(OnEventListener, int...) */
@SuppressWarnings("unchecked")
public class EventBus {

  /** 事件监听 支持：进程间/进程内事件分发 */
  public interface OnEventListener {
    void onEvent(int eventType, Object data);
  }

  /**
   * Picks the channel for both registering and unregistering the receiver, so it must not change
   * after newEventBus sets it.
   */
  private boolean isCrossProcess;
  /**
   * Stays null when no application existed at creation, and becomes null again after
   * unregisterReceiver.
   */
  private Receiver mReceiver;
  /**
   * Lists keep registration order and may hold the same listener more than once. Lists emptied by
   * unregister stay in the map.
   */
  private Map<Integer, List<OnEventListener>> mOnEventListenerMap = new ArrayMap<>();

  private final static String ACTION = "com.android.eventbus.event.ACTION";
  private final static String KEY_EVENT_TYPE = "event_type";
  private final static String KEY_DATA = "data";
  private final static String KEY_DATA_TYPE = "data_type";
  /**
   * Used by post(Object), by register or unregister called with no types, and by the receiver when
   * an Intent lacks an event type.
   */
  private final static int DEFT_EVENT_TYPE = Integer.MIN_VALUE;     // int 默认值

  /* ===============================================================================================
   * Static API
   * =============================================================================================== */
  private static volatile EventBus MBUS;
  /**
   * The two singletons are created lazily, one per channel, with double-checked locking; volatile
   * ensures another thread never sees a half-built instance.
   */
  private static volatile EventBus SBUS;

  /** 获取EventBus 单例实例 仅处理进程内事件分发 */
  public static EventBus getDefault() {
    return getDefault(false);
  }

  /** 获取EventBus 单例实例 支持处理: 进程间/进程内事件分发 */
  public static EventBus getDefault(boolean crossProcess) {
    // Cross-process and in-process callers get separate instances, because each registers on a
    // different channel.
    if (crossProcess) {
      if (MBUS == null) {
        synchronized (EventBus.class) {
          if (MBUS == null) {
            MBUS = newEventBus(true);
          }
        }
      }
      return MBUS;
    } else {
      if (SBUS == null) {
        synchronized (EventBus.class) {
          if (SBUS == null) {
            SBUS = newEventBus(false);
          }
        }
      }
      return SBUS;
    }
  }

  /** @return EventBus 常规事件总线 仅处理进程内事件分发 */
  public static EventBus newEventBus() {
    return newEventBus(false);
  }

  /** @return EventBus 新EventBus实例，支持处理: 进程间/进程内事件分发 */
  public static EventBus newEventBus(boolean isCrossProcess) {
    // The receiver is registered before any listener exists; listeners are added later through
    // register.
    EventBus eventBus = new EventBus();
    eventBus.isCrossProcess = isCrossProcess;
    // Without an application the bus is returned without a receiver, so it never gets events.
    Application context = SupportApplication.getApplication();
    if (context != null) {
      eventBus.registerReceiver(context, eventBus.isCrossProcess);
    }
    return eventBus;
  }

  /** 以 {@link EventBus#getDefault()} 分发事件 */
  public static void post(int eventType) {
    post(eventType, false, null);
  }

  /** 以 {@link EventBus#getDefault()} 分发事件 */
  public static void post(int eventType, Object data) {
    post(eventType, false, data);
  }

  /** 以 {@link EventBus#getDefault(boolean)} 分发事件 */
  public static void post(int eventType, boolean crossProcess) {
    post(eventType, crossProcess, null);
  }

  /** 以 {@link EventBus#getDefault(boolean)} 分发事件 */
  public static void post(int eventType, boolean crossProcess, Object data) {
    // No bus instance is targeted: every bus whose receiver listens on the chosen channel gets the
    // event, including instances made with newEventBus.
    Intent intent = new Intent(ACTION);
    intent.putExtra(KEY_EVENT_TYPE, eventType);
    putData(intent, data);
    Application context = SupportApplication.getApplication();
    // With no application the event is dropped without any error.
    if (context != null) {
      if (crossProcess) {
        // Limiting the broadcast to this app's package keeps it from reaching other apps'
        // receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
      } else {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      }
    }
  }

  /** 默认事件分发 */
  public static void post(Object data) {
    // Overload choice matters here: post(5) sends event 5 with no data, while
    // post(Integer.valueOf(5)) sends the default event carrying 5.
    post(DEFT_EVENT_TYPE, data);
  }

  /** Intent 传递数据 */
  private static void putData(Intent intent, Object data) {
    // With no data no type tag is written, so getData returns null at the receiver.
    if (data == null) {
      return;
    }
    // A type tag is stored next to the value so getData can choose the matching typed getter. The
    // first matching instanceof wins: a Parcelable that is also Serializable is sent as
    // Parcelable, and a list of Parcelables, which need not be Serializable, goes to the list
    // branch. Types that match no branch are sent without data.
    if (data instanceof String) {
      intent.putExtra(KEY_DATA_TYPE, "String");
      intent.putExtra(KEY_DATA, (String) data);
    } else if (data instanceof Integer) {
      intent.putExtra(KEY_DATA_TYPE, "Int");
      intent.putExtra(KEY_DATA, (int) data);
    } else if (data instanceof Boolean) {
      intent.putExtra(KEY_DATA_TYPE, "Boolean");
      intent.putExtra(KEY_DATA, (boolean) data);
    } else if (data instanceof Parcelable) {
      intent.putExtra(KEY_DATA_TYPE, "Parcelable");
      intent.putExtra(KEY_DATA, (Parcelable) data);
    } else if (data instanceof Long) {
      intent.putExtra(KEY_DATA_TYPE, "Long");
      intent.putExtra(KEY_DATA, (long) data);
    } else if (data instanceof Float) {
      intent.putExtra(KEY_DATA_TYPE, "Float");
      intent.putExtra(KEY_DATA, (float) data);
    } else if (data instanceof Double) {
      intent.putExtra(KEY_DATA_TYPE, "Double");
      intent.putExtra(KEY_DATA, (double) data);
    } else if (data instanceof Byte) {
      intent.putExtra(KEY_DATA_TYPE, "Byte");
      intent.putExtra(KEY_DATA, (byte) data);
    } else if (data instanceof String[]) {
      intent.putExtra(KEY_DATA_TYPE, "String[]");
      intent.putExtra(KEY_DATA, (String[]) data);
    } else if (data instanceof byte[]) {
      intent.putExtra(KEY_DATA_TYPE, "byte[]");
      intent.putExtra(KEY_DATA, (byte[]) data);
    } else if (data instanceof Parcelable[]) {
      intent.putExtra(KEY_DATA_TYPE, "Parcelable[]");
      intent.putExtra(KEY_DATA, (Parcelable[]) data);
    } else if (data instanceof int[]) {
      intent.putExtra(KEY_DATA_TYPE, "int[]");
      intent.putExtra(KEY_DATA, (int[]) data);
    } else if (data instanceof long[]) {
      intent.putExtra(KEY_DATA_TYPE, "long[]");
      intent.putExtra(KEY_DATA, (long[]) data);
    } else if (data instanceof double[]) {
      intent.putExtra(KEY_DATA_TYPE, "double[]");
      intent.putExtra(KEY_DATA, (double[]) data);
    } else if (data instanceof float[]) {
      intent.putExtra(KEY_DATA_TYPE, "float[]");
      intent.putExtra(KEY_DATA, (float[]) data);
    } else if (data instanceof boolean[]) {
      intent.putExtra(KEY_DATA_TYPE, "boolean[]");
      intent.putExtra(KEY_DATA, (boolean[]) data);
    } else if (data instanceof Serializable && !(data instanceof ArrayList
        && !((ArrayList) data).isEmpty() && ((ArrayList) data).get(0) instanceof Parcelable)) {
      intent.putExtra(KEY_DATA_TYPE, "Serializable");
      intent.putExtra(KEY_DATA, (Serializable) data);
    } else if (data instanceof ArrayList) {
      ArrayList list = (ArrayList) data;
      if (!list.isEmpty()) {
        // Only the first element decides the list kind; later elements are not checked.
        Object first = list.get(0);
        if (first instanceof Integer) {
          intent.putExtra(KEY_DATA_TYPE, "ListInt");
          intent.putIntegerArrayListExtra(KEY_DATA, (ArrayList<Integer>) data);
        } else if (first instanceof String) {
          intent.putExtra(KEY_DATA_TYPE, "ListString");
          intent.putStringArrayListExtra(KEY_DATA, (ArrayList<String>) data);
        } else if (first instanceof Parcelable) {
          intent.putExtra(KEY_DATA_TYPE, "ListParcelable");
          intent.putParcelableArrayListExtra(KEY_DATA, (ArrayList<? extends Parcelable>) data);
        }
      }
    }
  }

  /* ===============================================================================================
   * Private API
   * =============================================================================================== */
  private static Object getData(Intent intent) {
    // The tag written by putData selects the typed getter. A missing tag means no data was
    // attached, or its type matched no branch.
    String dataType = intent.getStringExtra(KEY_DATA_TYPE);
    if (dataType == null) {
      return null;
    }
    Object data = null;
    if ("String".equals(dataType)) {
      data = intent.getStringExtra(KEY_DATA);
    } else if ("Int".equals(dataType)) {
      // The -1 fallbacks here and below only apply if the value is absent; putData always writes
      // the value together with its tag.
      data = intent.getIntExtra(KEY_DATA, -1);
    } else if ("Boolean".equals(dataType)) {
      data = intent.getBooleanExtra(KEY_DATA, false);
    } else if ("Parcelable".equals(dataType)) {
      data = intent.getParcelableExtra(KEY_DATA);
    } else if ("Long".equals(dataType)) {
      data = intent.getLongExtra(KEY_DATA, -1);
    } else if ("Float".equals(dataType)) {
      data = intent.getFloatExtra(KEY_DATA, -1);
    } else if ("Double".equals(dataType)) {
      data = intent.getDoubleExtra(KEY_DATA, -1);
    } else if ("Byte".equals(dataType)) {
      data = intent.getByteExtra(KEY_DATA, (byte) -1);
    } else if ("String[]".equals(dataType)) {
      data = intent.getStringArrayExtra(KEY_DATA);
    } else if ("byte[]".equals(dataType)) {
      data = intent.getByteArrayExtra(KEY_DATA);
    } else if ("Parcelable[]".equals(dataType)) {
      data = intent.getParcelableArrayExtra(KEY_DATA);
    } else if ("int[]".equals(dataType)) {
      data = intent.getIntArrayExtra(KEY_DATA);
    } else if ("long[]".equals(dataType)) {
      data = intent.getLongArrayExtra(KEY_DATA);
    } else if ("double[]".equals(dataType)) {
      data = intent.getDoubleArrayExtra(KEY_DATA);
    } else if ("float[]".equals(dataType)) {
      data = intent.getFloatArrayExtra(KEY_DATA);
    } else if ("boolean[]".equals(dataType)) {
      data = intent.getBooleanArrayExtra(KEY_DATA);
    } else if ("Serializable".equals(dataType)) {
      data = intent.getSerializableExtra(KEY_DATA);
    } else if ("ListInt".equals(dataType)) {
      data = intent.getIntegerArrayListExtra(KEY_DATA);
    } else if ("ListString".equals(dataType)) {
      data = intent.getStringArrayListExtra(KEY_DATA);
    } else if ("ListParcelable".equals(dataType)) {
      data = intent.getParcelableArrayListExtra(KEY_DATA);
    }
    return data;
  }

  /**
   * The receiver is created once per bus. Calling this again would replace mReceiver while the
   * earlier receiver stays registered.
   */
  private void registerReceiver(Context context, boolean crossProcess) {
    if (context == null) {
      return;
    }
    IntentFilter filter = new IntentFilter(ACTION);
    mReceiver = new Receiver();
    if (crossProcess) {
      // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to this receiver.
      // Together with setPackage in post, events stay within the app.
      ContextCompat.registerReceiver(context, mReceiver, filter,
          ContextCompat.RECEIVER_NOT_EXPORTED);
    } else {
      LocalBroadcastManager.getInstance(context)
          .registerReceiver(mReceiver, filter);
    }
  }

  /** Unregisters the receiver of a bus from newEventBus that is no longer used, so it can go. */
  public void unregisterReceiver() {
    Application context = SupportApplication.getApplication();
    // A second call, or a call on a bus that never got a receiver, does nothing.
    if (context == null || mReceiver == null) {
      return;
    }
    if (isCrossProcess) {
      // The receiver must be removed from the same registry it was registered with, which
      // isCrossProcess decides.
      context.unregisterReceiver(mReceiver);
    } else {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
    }
    mReceiver = null;
  }

  /* ===============================================================================================
   * Register & Unregister
   * =============================================================================================== */

  /**
   * 事件订阅(注册)
   * @param eventTypes 值 1 订阅指定事件
   * @param eventTypes 值 2 订阅多个事件
   * @param eventTypes 值 3 订阅{@link EventBus#post(Object)} 默认事件
   */
  public void register(OnEventListener onEventListener, int... eventTypes) {
    // With no types given, the listener subscribes to the default event that post(Object) sends.
    if (eventTypes == null || eventTypes.length == 0) {
      eventTypes = new int[] { DEFT_EVENT_TYPE };
    }
    int length = eventTypes.length;
    for (int i = 0; i < length; i++) {
      int eventType = eventTypes[i];

      List<OnEventListener> onEventListeners = mOnEventListenerMap.get(eventType);
      if (onEventListeners == null) {
        onEventListeners = new ArrayList<>();
        mOnEventListenerMap.put(eventType, onEventListeners);
      }
      // No duplicate check is made: registering the same listener twice for a type makes it
      // receive each event of that type twice.
      onEventListeners.add(onEventListener);
      Logger.d("EventBus", "register successful, EventType=" + eventType + " listener size="
          + onEventListeners.size());
    }
  }

  /**
   * 取消事件订阅
   * @param eventTypes 值 1 取消订阅指定事件
   * @param eventTypes 值 2 取消订阅多个事件
   * @param eventTypes 值 3 取消订阅{@link EventBus#post(Object)} 默认事件
   */
  public void unregister(OnEventListener onEventListener, int... eventTypes) {
    // With no types given, only the default-event subscription is removed, matching register's
    // default.
    if (eventTypes == null || eventTypes.length == 0) {
      eventTypes = new int[] { DEFT_EVENT_TYPE };
    }
    int length = eventTypes.length;
    for (int i = 0; i < length; i++) {
      int eventType = eventTypes[i];

      List<OnEventListener> onEventListeners = mOnEventListenerMap.get(eventType);
      if (onEventListeners != null) {
        // remove drops only the first occurrence, so a listener registered twice needs two
        // unregister calls.
        if (onEventListeners.remove(onEventListener)) {
          Logger.d("EventBus", "unregister successful, EventType=" + eventType + " listener size="
              + onEventListeners.size());
        } else {
          Logger.w("EventBus", "unregister fail, EventType=" + eventType + " listener size="
              + onEventListeners.size());
        }
      }
    }
  }

  /** 事件接收器，将收到的广播分发给已订阅的监听 */
  private class Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // The filter already limits delivery to ACTION; this check also guards against any other
      // action reaching the receiver.
      if (ACTION.equals(intent.getAction())) {

        Object data = getData(intent);
        // An Intent without an event type is treated as the default event.
        int eventType = intent.getIntExtra(KEY_EVENT_TYPE, DEFT_EVENT_TYPE);
        Logger.d("EventBus", "on receiver event, EventType=" + eventType);

        // Listeners are called even when data is null; the warning below is logged only after they
        // finish.
        post(eventType, data);

        if (data == null) {
          Logger.w("EventBus", "on receiver event, EventType=" + eventType + " data is null");
        }
      }
    }

    private void post(int eventType, Object data) {
      // Event types with no list, or an emptied one, are ignored without logging.
      List<OnEventListener> onEventListeners = mOnEventListenerMap.get(eventType);
      if (onEventListeners != null && !onEventListeners.isEmpty()) {
        // Listeners are called in the order they were registered, from a copy, so that one may
        // unregister in onEvent.
        for (OnEventListener listener : new ArrayList<>(onEventListeners)) {
          listener.onEvent(eventType, data);
        }
      }
    }
  }
}
