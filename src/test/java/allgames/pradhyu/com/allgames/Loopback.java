package allgames.pradhyu.com.allgames;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/** A joiner played by hand over loopback, on the games' fixed UDP ports. */
final class Loopback {

    private Loopback() {
    }

    /** The game ports are fixed; another run on this machine may hold them for a while. */
    static void portsFree() throws InterruptedException {
        long end = System.currentTimeMillis() + 120000;
        for (int port : new int[] {8614, 8814, 9473, 8918}) {
            while (true) {
                try (DatagramSocket probe = new DatagramSocket(port)) {
                    break;
                } catch (SocketException busy) {
                    if (System.currentTimeMillis() > end) {
                        throw new AssertionError("port " + port + " stays busy");
                    }
                    Thread.sleep(200);
                }
            }
        }
    }

    static void send(DatagramSocket from, String msg, int port) throws Exception {
        from.send(new DatagramPacket(msg.getBytes(), msg.length(), InetAddress.getLoopbackAddress(), port));
    }

    /** The next datagram on the socket that starts with the prefix, or null after 3 s. */
    static String next(DatagramSocket to, String prefix) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        byte[] buf = new byte[1024];
        while (System.currentTimeMillis() < end) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                to.receive(in);
            } catch (SocketTimeoutException none) {
                continue;
            }
            String msg = new String(buf, 0, in.getLength());
            if (msg.startsWith(prefix)) {
                return msg;
            }
        }
        return null;
    }
}
