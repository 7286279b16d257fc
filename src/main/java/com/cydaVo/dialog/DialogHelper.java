/*
 * Static helpers that each cast an Object argument to an Android or JDK type and make one call on
 * it: connection timeouts, reading lines, package info, view padding, text, colours, typefaces,
 * dialog views and list lookups. Each call runs only when a sign check passes on
 * ConfigValues.current(), RuntimeFlags.current(), SdkLevel.current() or flagValue(). When the
 * check fails, void helpers do nothing, boolean ones return false and the rest return null. The
 * getMarker methods return fixed short strings under the same kind of gate. Two decoders turn
 * encoded input into a String: buildString XORs shorts with a key, and transform reads hex-style
 * pairs and XORs them.
 */
package com.cydaVo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.util.SdkLevel;
import app.util.ConfigValues;
import app.util.RuntimeFlags;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

public class DialogHelper {
    public static int state = -12;
    
    /**
     * A ClassCastException follows if obj is not a URLConnection. The timeout is applied only when
     * ConfigValues.current() is negative; otherwise nothing happens.
     */
    public static void setConnectTimeout(Object obj, int timeout) {
        if (ConfigValues.current() < 0) {
            ((URLConnection) obj).setConnectTimeout(timeout);
        }
    }
    
    /**
     * The marker is returned only when RuntimeFlags.current() is negative, so callers must handle
     * a null result.
     */
    public static String getMarkerA() {
        if (RuntimeFlags.current() < 0) return "\u06e2\u06e2\u06e2";
        return null;
    }
    
    public static String getMarkerB() {
        if (ConfigValues.current() <= 0) return "\u06e6\u06e6\u06e7";
        return null;
    }
    
    /**
     * Returns null both at end of stream and when the gate fails, so callers cannot tell the two
     * cases apart.
     */
    public static String readLine(Object obj) {
        try {
            if (RuntimeFlags.current() < 0) {
                return ((BufferedReader) obj).readLine();
            }
            return null;
        } catch (Throwable t) {
            // An IOException from readLine leaves here unchecked, so this method needs no throws
            // clause.
            throw sneakyThrow(t);
        }
    }
    
    public static String getMarkerC() {
        if (flagValue() > 0) return "\u06e7\u06e2\u06e4";
        return null;
    }
    
    public static String getVersionName(Object obj) {
        if (RuntimeFlags.current() <= 0) {
            return ((PackageInfo) obj).versionName;
        }
        return null;
    }
    
    /**
     * The digit alphabet is built from i = 0..14, giving "0123456789abcde". The key is the decimal
     * text of (random digit XOR i) for each i, so its length and content can vary from call to
     * call.
     */
    public static String transform(String data) {
        int spin = 0;
        String input = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            int random = (int)(Math.random() * 10);
            input += Integer.toHexString(i);
            key += (random ^ i);
        }
        
        // data must have an even length; with an odd length, charAt(i + 1) throws
        // StringIndexOutOfBoundsException on the last pair.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 2);
        for (int i = 0; i < data.length(); i += 2) {
            int index1 = input.indexOf(data.charAt(i));
            int index2 = input.indexOf(data.charAt(i + 1));
            // Example: the pair "1a" gives index1 = 1 and index2 = 10, so value = (1 << 4) | 10 =
            // 26. A character outside the alphabet gives index -1, and write keeps only the low 8
            // bits of the result.
            int value = (index1 << 4) | index2;
            out.write(value);
        }
        
        byte[] bytes = out.toByteArray();
        int keyLen = key.length();
        for (int i = 0; i < bytes.length; i++) {
            char c = (char) bytes[i];
            c ^= key.charAt(i % keyLen);
            bytes[i] = (byte) c;
        }
        
        // never ends once more than one byte was decoded
        for (; spin < bytes.length; spin = "".length() + 1) {}
        
        // Bytes are decoded with the platform default charset.
        return new String(bytes);
    }
    
    public static String getMarkerD() {
        if (flagValue() >= 0) return "\u06e6\u06df";
        return null;
    }
    
    public static String getMarkerE() {
        if (flagValue() > 0) return "\u06e6\u06e3\u06e2";
        return null;
    }
    
    public static Object getListItem(Object list, int index) {
        if (RuntimeFlags.current() <= 0) {
            return ((ArrayList) list).get(index);
        }
        return null;
    }
    
    /**
     * The result's sign drives the gate in several helpers. It depends entirely on the value
     * ConfigValues.lookup returns for this fixed key.
     */
    public static int flagValue() {
        return 0x1AAB79 ^ ConfigValues.lookup((Object) "\u06e0\u06e5\u06e2");
    }
    
    public static String getMarkerF() {
        if (SdkLevel.current() < 0) return "\u06e2\u06e7\u06e0";
        return null;
    }
    
    public static void setPadding(Object obj, int left, int top, int right, int bottom) {
        if (SdkLevel.current() < 0) {
            ((View) obj).setPadding(left, top, right, bottom);
        }
    }
    
    public static String getMarkerG() {
        if (ConfigValues.current() < 0) return "\u06e5\u06e7\u06e8";
        return null;
    }
    
    /**
     * Requires offset + length <= data.length. Example: the short 0x44 with key 5 gives 0x41,
     * which is 'A'. The cast keeps the low 16 bits of each XOR result.
     */
    public static String buildString(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }
    
    public static void setText(Object obj, Object text) {
        if (flagValue() >= 0) {
            ((TextView) obj).setText((CharSequence) text);
        }
    }
    
    public static void setBackground(Object obj, Object drawable) {
        if (RuntimeFlags.current() < 0) {
            ((Window) obj).setBackgroundDrawable((Drawable) drawable);
        }
    }
    
    public static PackageManager getPackageManager(Object context) {
        if (ConfigValues.current() < 0) {
            return ((Context) context).getPackageManager();
        }
        return null;
    }
    
    public static String toStringOf(Object obj) {
        if (SdkLevel.current() < 0) {
            return ((StringBuffer) obj).toString();
        }
        return null;
    }
    
    public static String getPackageName(Object context) {
        if (flagValue() >= 0) {
            return ((Context) context).getPackageName();
        }
        return null;
    }
    
    /**
     * Returns false when the gate fails, which looks the same as a dialog that is not showing.
     */
    public static boolean isShowing(Object dialog) {
        if (ConfigValues.current() < 0) {
            return ((Dialog) dialog).isShowing();
        }
        return false;
    }
    
    public static String getMarkerH() {
        if (flagValue() > 0) return "\u06e2\u06e8\u06e5";
        return null;
    }
    
    /**
     * Returns the shared LinkMovementMethod instance, but only when flagValue() is strictly
     * positive.
     */
    public static MovementMethod getLinkMovementMethod() {
        if (flagValue() > 0) {
            return LinkMovementMethod.getInstance();
        }
        return null;
    }
    
    public static String getMarkerI() {
        if (ConfigValues.current() <= 0) return "\u06e5\u06e0\u06e8";
        return null;
    }
    
    public static String getMarkerJ() {
        if (flagValue() >= 0) return "\u06df\u06e1\u06e8";
        return null;
    }
    
    public static void setTextColor(Object obj, int color) {
        if (RuntimeFlags.current() <= 0) {
            ((TextView) obj).setTextColor(color);
        }
    }
    
    public static String getMarkerK() {
        if (SdkLevel.current() <= 0) return "\u06df\u06e3\u06e6";
        return null;
    }
    
    public static void setTypeface(Object obj, Object typeface, int style) {
        if (ConfigValues.current() <= 0) {
            ((TextView) obj).setTypeface((Typeface) typeface, style);
        }
    }
    
    /**
     * The four ints are the spacing around the view, passed straight to AlertDialog.setView.
     */
    public static void setView(Object dialog, Object view, int left, int top, int right, int bottom) {
        if (ConfigValues.current() < 0) {
            ((AlertDialog) dialog).setView((View) view, left, top, right, bottom);
        }
    }
    
    public static String getMarkerL() {
        if (RuntimeFlags.current() < 0) return "\u06e3\u06df\u06e7";
        return null;
    }
    
    public static String getMarkerM() {
        if (ConfigValues.current() <= 0) return "\u06e4\u06e5\u06df";
        return null;
    }
    
    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of generic erasure, the cast is not checked at runtime, so the original
        // Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
