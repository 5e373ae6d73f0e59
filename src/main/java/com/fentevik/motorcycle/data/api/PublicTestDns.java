/*
 * Adjusts OkHttp name resolution for two fixed host names and passes every other name to
 * Dns.SYSTEM unchanged.
 */
package com.fentevik.motorcycle.data.api;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

// Resolves the LAN host to a fixed address and tries that address first for the public test host
public class PublicTestDns implements Dns {

    private static final String LAN_HOST = "lan-server.example";
    private static final byte[] LAN_IP = new byte[]{(byte) 192, (byte) 168, 0, (byte) 250};
    private static final String PUBLIC_TEST_HOST = "public-test.example";

    @Override public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (LAN_HOST.equals(hostname)) {
            // No system lookup is made for the LAN host; getByAddress only wraps the bytes.
            return Arrays.asList(InetAddress.getByAddress(LAN_HOST, LAN_IP));
        } else {
            List<InetAddress> addrs = Dns.SYSTEM.lookup(hostname);
            if (PUBLIC_TEST_HOST.equals(hostname)) {
                // Copied so the fixed address can be inserted at index 0, which makes OkHttp try
                // it before the system addresses.
                addrs = new ArrayList<>(addrs);
                // The inserted address is labeled with LAN_HOST as its host name, not with the
                // public test host.
                addrs.add(0, InetAddress.getByAddress(LAN_HOST, LAN_IP));
            }
            return addrs;
        }
    }

}
