// Stand-in for the Shizuku server, which can't run here: it runs newProcess commands on this machine.
package moe.shizuku.server;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;

public class ShizukuServerStandIn extends IShizukuService.Stub {

    private final boolean userAllows;
    private boolean permissionGranted;
    private IShizukuApplication application;

    public ShizukuServerStandIn(boolean userAllows) {
        this.userAllows = userAllows;
    }

    @Override
    public void attachApplication(IShizukuApplication application, String packageName) throws RemoteException {
        this.application = application;
        Bundle reply = new Bundle();
        reply.putInt("shizuku:attach-reply-version", getVersion());
        reply.putInt("shizuku:attach-reply-uid", getUid());
        reply.putBoolean("shizuku:attach-reply-permission-granted", permissionGranted);
        application.bindApplication(reply);
    }

    @Override
    public void requestPermission(int requestCode) throws RemoteException {
        // Answers at once from the constructor flag, where the real Shizuku server first asks the
        // user.
        permissionGranted = userAllows;
        Bundle reply = new Bundle();
        reply.putBoolean("shizuku:request-permission-reply-allowed", permissionGranted);
        application.dispatchRequestPermissionResult(requestCode, reply);
    }

    @Override
    public boolean checkSelfPermission() {
        return permissionGranted;
    }

    @Override
    public IRemoteProcess newProcess(String[] cmd, String[] env, String dir) throws RemoteException {
        try {
            File out = File.createTempFile("out", null);
            File err = File.createTempFile("err", null);
            // Runs the command to completion on this machine before returning, so alive() is
            // false, whereas the real server returns a still-running process with live pipes.
            int exitValue = new ProcessBuilder(cmd).redirectOutput(out).redirectError(err).start().waitFor();
            ParcelFileDescriptor stdout = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_ONLY);
            ParcelFileDescriptor stderr = ParcelFileDescriptor.open(err, ParcelFileDescriptor.MODE_READ_ONLY);
            out.delete();
            err.delete();
            return new IRemoteProcess.Stub() {
                // Gives no standard input, unlike the real server, which passes a pipe to the
                // process.
                @Override public ParcelFileDescriptor getOutputStream() { return null; }
                @Override public ParcelFileDescriptor getInputStream() { return stdout; }
                @Override public ParcelFileDescriptor getErrorStream() { return stderr; }
                @Override public int waitFor() { return exitValue; }
                @Override public int exitValue() { return exitValue; }
                @Override public void destroy() { }
                @Override public boolean alive() { return false; }
                @Override public boolean waitForTimeout(long timeout, String unit) { return true; }
            };
        } catch (IOException | InterruptedException e) {
            throw new RemoteException(e.toString());
        }
    }

    @Override public int getVersion() { return 13; }
    @Override public int getUid() { return 2000; }
    @Override public int checkPermission(String permission) { return 0; }
    @Override public String getSELinuxContext() { return null; }
    @Override public String getSystemProperty(String name, String defaultValue) { return defaultValue; }
    @Override public void setSystemProperty(String name, String value) { }
    @Override public int addUserService(IShizukuServiceConnection conn, Bundle options) { return -1; }
    @Override public int removeUserService(IShizukuServiceConnection conn, Bundle options) { return -1; }
    @Override public boolean shouldShowRequestPermissionRationale() { return false; }
    @Override public void exit() { }
    @Override public void attachUserService(IBinder binder, Bundle options) { }
    @Override public void dispatchPackageChanged(Intent intent) { }
    @Override public boolean isHidden(int uid) { return false; }
    @Override public void dispatchPermissionConfirmationResult(int requestUid, int requestPid, int requestCode, Bundle data) { }
    @Override public int getFlagsForUid(int uid, int mask) { return 0; }
    @Override public void updateFlagsForUid(int uid, int mask, int value) { }
}
