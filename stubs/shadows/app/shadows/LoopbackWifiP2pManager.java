// Stand-in for Wi-Fi Direct (android.net.wifi.p2p.WifiP2pManager, a device) under Robolectric: host and join screens in one run meet over loopback (group owner 127.0.0.1).
package app.shadows;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.WifiP2pManager.ActionListener;
import android.net.wifi.p2p.WifiP2pManager.Channel;
import android.net.wifi.p2p.WifiP2pManager.ChannelListener;
import android.net.wifi.p2p.WifiP2pManager.PeerListListener;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiP2pManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Builds on Robolectric's own {@link ShadowWifiP2pManager} (initialize, requestConnectionInfo,
 * requestGroupInfo and its failure switch {@code setNextActionFailure} stay as they are) and fills
 * what the games' host and join screens call besides:
 *
 * <ul>
 *   <li>createGroup puts the calling channel's group owner device into a registry of this run, and
 *       makes requestConnectionInfo on that channel answer: group formed, group owner, 127.0.0.1;
 *   <li>discoverPeers and stopPeerDiscovery succeed;
 *   <li>requestPeers lists the registered group owners (all but the caller's own group);
 *   <li>connect to a registered owner succeeds, then the application broadcasts
 *       WIFI_P2P_CONNECTION_CHANGED_ACTION (connected NetworkInfo, WifiP2pInfo with owner address
 *       127.0.0.1 and not group owner, the group), and requestConnectionInfo on the joiner's channel
 *       answers that info; connect to an unknown address fails with ERROR;
 *   <li>cancelConnect ends the joiner's connection, removeGroup ends the host's group and drops it
 *       from the registry; every connection so ended is broadcast as disconnected.
 * </ul>
 *
 * <p>Channels, not managers, are the parties: the framework hands one WifiP2pManager to the whole
 * process, so a host and a joiner screen of one run share it and differ only by their channel.
 * Every answer is posted to the channel's looper (the main looper in the games): a test idles it.
 */
@Implements(WifiP2pManager.class)
public class LoopbackWifiP2pManager extends ShadowWifiP2pManager {

  /** Owner address that every group of this stand-in has: the host screen listens on loopback. */
  public static final String GROUP_OWNER_ADDRESS = "127.0.0.1";

  /** WifiP2pDevice's (private) group capability bit that makes isGroupOwner() true. */
  private static final int GROUP_CAPAB_GROUP_OWNER = 0x01;

  /** Robolectric's value of "no failure pending" in ShadowWifiP2pManager.nextActionFailure. */
  private static final int NO_FAILURE = -1;

  private static final Object LOCK = new Object();

  /** Host channel to the owner device of the group it created, in creation order. */
  private static final Map<Channel, WifiP2pDevice> groups = new LinkedHashMap<>();

  /** Joiner channel to the owner device it is connected to. */
  private static final Map<Channel, WifiP2pDevice> connections = new IdentityHashMap<>();

  /** Channel to the handler of the looper given to initialize. */
  private static final Map<Channel, Handler> handlers = new IdentityHashMap<>();

  /** Devices made so far, so each group owner has its own address and name. */
  private static int devicesMade;

  /** Application of the test the registry belongs to; see {@link #sameTest()}. */
  private static Application registryOwner;

  /**
   * Clears the registry. Robolectric runs @Resetter methods only for shadows of a ShadowProvider,
   * not for shadows registered through robolectric.properties or @Config(shadows), so every entry
   * point also clears the registry when it finds a new test's Application ({@link #sameTest()}).
   */
  @Resetter
  public static void reset() {
    synchronized (LOCK) {
      groups.clear();
      connections.clear();
      handlers.clear();
      devicesMade = 0;
      registryOwner = null;
    }
  }

  @Override
  @Implementation
  protected Channel initialize(Context context, Looper looper, ChannelListener listener) {
    Channel channel = super.initialize(context, looper, listener);
    synchronized (LOCK) {
      sameTest();
      handlers.put(channel, new Handler(looper));
    }
    return channel;
  }

  @Override
  @Implementation
  protected void createGroup(Channel channel, ActionListener listener) {
    formGroup(channel, listener);
  }

  @Override
  @Implementation(minSdk = 29)
  protected void createGroup(Channel channel, WifiP2pConfig config, ActionListener listener) {
    formGroup(channel, listener);
  }

  @Implementation
  protected void discoverPeers(Channel channel, ActionListener listener) {
    answer(channel, listener, takeFailure());
  }

  @Implementation
  protected void stopPeerDiscovery(Channel channel, ActionListener listener) {
    answer(channel, listener, takeFailure());
  }

  @Implementation
  protected void requestPeers(Channel channel, PeerListListener listener) {
    ArrayList<WifiP2pDevice> owners = new ArrayList<>();
    synchronized (LOCK) {
      sameTest();
      for (Map.Entry<Channel, WifiP2pDevice> group : groups.entrySet()) {
        if (group.getKey() != channel) {
          owners.add(new WifiP2pDevice(group.getValue()));
        }
      }
    }
    if (listener != null) {
      WifiP2pDeviceList peers = new WifiP2pDeviceList(owners);
      post(channel, () -> listener.onPeersAvailable(peers));
    }
  }

  @Override
  @Implementation
  protected void connect(Channel channel, WifiP2pConfig config, ActionListener listener) {
    int failure = takeFailure();
    WifiP2pDevice owner = null;
    if (failure == NO_FAILURE) {
      synchronized (LOCK) {
        sameTest();
        owner = ownerWithAddress(config == null ? null : config.deviceAddress);
        if (owner == null) {
          failure = WifiP2pManager.ERROR;
        } else {
          connections.put(channel, owner);
        }
      }
    }
    answer(channel, listener, failure);
    if (owner != null) {
      setConnectionInfo(channel, info(/* isGroupOwner= */ false));
      WifiP2pGroup group = new WifiP2pGroup();
      group.setNetworkName(networkName(owner));
      group.setOwner(new WifiP2pDevice(owner));
      group.setIsGroupOwner(false);
      post(channel, () -> broadcastConnection(true, info(false), group));
    }
  }

  @Implementation
  protected void cancelConnect(Channel channel, ActionListener listener) {
    int failure = takeFailure();
    boolean ended = false;
    if (failure == NO_FAILURE) {
      synchronized (LOCK) {
        sameTest();
        ended = connections.remove(channel) != null;
      }
    }
    if (ended) {
      setConnectionInfo(channel, new WifiP2pInfo());
    }
    answer(channel, listener, failure);
    if (ended) {
      post(channel, () -> broadcastConnection(false, new WifiP2pInfo(), new WifiP2pGroup()));
    }
  }

  @Override
  @Implementation
  protected void removeGroup(Channel channel, ActionListener listener) {
    int failure = takeFailure();
    ArrayList<Channel> joiners = new ArrayList<>();
    boolean removed = false;
    if (failure == NO_FAILURE) {
      synchronized (LOCK) {
        sameTest();
        WifiP2pDevice owner = groups.remove(channel);
        removed = owner != null;
        if (connections.remove(channel) != null) {
          // a joiner's removeGroup leaves the group it joined, as on a device
          joiners.add(channel);
        }
        for (Map.Entry<Channel, WifiP2pDevice> joined : new HashMap<>(connections).entrySet()) {
          if (joined.getValue() == owner) {
            connections.remove(joined.getKey());
            joiners.add(joined.getKey());
          }
        }
      }
    }
    if (removed) {
      setConnectionInfo(channel, new WifiP2pInfo());
    }
    for (Channel joiner : joiners) {
      setConnectionInfo(joiner, new WifiP2pInfo());
    }
    answer(channel, listener, failure);
    if (!joiners.isEmpty()) {
      post(channel, () -> broadcastConnection(false, new WifiP2pInfo(), new WifiP2pGroup()));
    }
  }

  private void formGroup(Channel channel, ActionListener listener) {
    int failure = takeFailure();
    if (failure == NO_FAILURE) {
      synchronized (LOCK) {
        sameTest();
        if (!groups.containsKey(channel)) {
          devicesMade++;
          WifiP2pDevice owner = new WifiP2pDevice();
          owner.deviceName = "Loopback host " + devicesMade;
          owner.deviceAddress = String.format("02:00:00:00:00:%02x", devicesMade & 0xff);
          owner.groupCapability = GROUP_CAPAB_GROUP_OWNER;
          owner.status = WifiP2pDevice.AVAILABLE;
          groups.put(channel, owner);
        }
      }
      setConnectionInfo(channel, info(/* isGroupOwner= */ true));
    }
    answer(channel, listener, failure);
  }

  /** Clears the registry when a new test runs in this sandbox; call holding LOCK. */
  private static void sameTest() {
    Application current = RuntimeEnvironment.getApplication();
    if (registryOwner != current) {
      groups.clear();
      connections.clear();
      handlers.clear();
      devicesMade = 0;
      registryOwner = current;
    }
  }

  private static WifiP2pDevice ownerWithAddress(String address) {
    for (WifiP2pDevice owner : groups.values()) {
      if (owner.deviceAddress.equalsIgnoreCase(address == null ? "" : address)) {
        return owner;
      }
    }
    return null;
  }

  private static String networkName(WifiP2pDevice owner) {
    return "DIRECT-" + owner.deviceAddress.substring(owner.deviceAddress.length() - 2) + "-Loopback";
  }

  private static WifiP2pInfo info(boolean isGroupOwner) {
    WifiP2pInfo info = new WifiP2pInfo();
    info.groupFormed = true;
    info.isGroupOwner = isGroupOwner;
    try {
      info.groupOwnerAddress = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
    } catch (UnknownHostException e) {
      throw new IllegalStateException(e);
    }
    return info;
  }

  @SuppressWarnings("deprecation") // NetworkInfo is what the broadcast carries
  private static void broadcastConnection(boolean connected, WifiP2pInfo info, WifiP2pGroup group) {
    NetworkInfo networkInfo =
        ShadowNetworkInfo.newInstance(
            connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI_P2P,
            0,
            /* isAvailable= */ true,
            connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    Intent intent = new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
    intent.putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, networkInfo);
    intent.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info);
    intent.putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group);
    RuntimeEnvironment.getApplication().sendBroadcast(intent);
  }

  /** Takes the failure set through Robolectric's setNextActionFailure, if any, for this action. */
  private static int takeFailure() {
    int failure = ReflectionHelpers.getStaticField(ShadowWifiP2pManager.class, "nextActionFailure");
    ReflectionHelpers.setStaticField(ShadowWifiP2pManager.class, "nextActionFailure", NO_FAILURE);
    return failure;
  }

  private static void answer(Channel channel, ActionListener listener, int failure) {
    if (listener == null) {
      return;
    }
    post(
        channel,
        () -> {
          if (failure == NO_FAILURE) {
            listener.onSuccess();
          } else {
            listener.onFailure(failure);
          }
        });
  }

  private static void post(Channel channel, Runnable answer) {
    Handler handler;
    synchronized (LOCK) {
      sameTest();
      handler = handlers.get(channel);
    }
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    handler.post(answer);
  }
}
