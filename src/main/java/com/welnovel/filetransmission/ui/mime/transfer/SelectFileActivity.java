/*
 * Lets the user pick one image, video or file, then sends it to a peer device whose Wi-Fi details
 * come from a scanned QR code. Each picker sets filePath to a path that exists and calls
 * startScan, which checks permissions and Wi-Fi and opens the QR scanner. The scan result goes to
 * connectWifi, which joins the peer network and finds the server address. connectServer then
 * submits a FileSenderTask, whose listener drives the progress dialog on the UI thread. initView
 * must create wifiManager and the dialog builder before any click, and onDestroy cancels the task
 * and releases the network request.
 */
package com.welnovel.filetransmission.ui.mime.transfer;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.MANAGE_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CameraScan;
import com.welnovel.filetransmission.R;
import com.welnovel.filetransmission.databinding.VbftActivitySelectFileBinding;
import com.welnovel.filetransmission.entitys.FileTransfer;
import com.welnovel.filetransmission.service.FileSenderTask;
import com.welnovel.filetransmission.utils.ExecutorManager;
import com.welnovel.filetransmission.utils.GlideEngine;
import com.welnovel.filetransmission.utils.WifiLManager;
import com.welnovel.filetransmission.utils.transfer.OnTransferChangeListener;
import com.welnovel.filetransmission.widget.dialog.ProgressDialog;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.PermissionUtil;
import com.brarefen.common.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * 选择文件
 */
public class SelectFileActivity extends WrapperBaseActivity<VbftActivitySelectFileBinding, BasePresenter> {


    private String TAG = "---------------------";
    /**
     * Path of the single file to send. Each picker empties it before opening and sets it only to a
     * path that exists. connectServer reads it once the network is up, so it must hold the chosen
     * file for the whole scan-and-connect sequence.
     */
    private String filePath;
    private WifiManager wifiManager;
    private FileSenderTask task;
    /**
     * Handle returned by the executor for the latest task; each connectServer call overwrites it
     * together with task, and onDestroy cancels through it.
     */
    private Future taskFuture;
    private ConnectivityManager cm;
    /**
     * Kept as fields so a later scan can unregister the previous request and onDestroy can release
     * it; both stay null on the pre-Q path.
     */
    private ConnectivityManager.NetworkCallback callback;
    private ProgressDialog dialog;
    /**
     * The builder is kept after create() because the transfer listener updates title and progress
     * through it rather than through the dialog itself.
     */
    private ProgressDialog.Builder builder;

    //跳转相册
    private ActivityResultLauncher<Intent> albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only the first entry of the "image" extra is used; a cancelled result or a missing
            // extra leaves filePath as it was.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                ArrayList<String> paths = result.getData().getStringArrayListExtra("image");
                if (paths != null) {
                    filePath = paths.get(0);
                    startScan();
                }
            }
        }
    });

    //跳转二维码扫描
    private ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                wifiManager.startScan();
                // The decoded QR text is passed unchanged to connectWifi, which splits it into
                // SSID and key.
                String wifiInfo = CameraScan.parseScanResult(result.getData());
                connectWifi(wifiInfo);
            }
        }
    });
    /**
     * Request code for the file picker; onActivityResult matches on it to read the picked path.
     */
    private final int CODE_CHOOSE_FILE = 0x77;

    /**
     * Creates a FileTransfer for filePath, submits the sender task to the shared executor and
     * returns at once; results come back through onTransferChangeListener. If the file has gone,
     * it returns silently, so no task starts and no dialog appears. It is called from the network
     * callback on Android Q and later, and from the sendToGateway callback on older versions.
     */
    private void connectServer(String serverIp) {
        File file = new File(filePath);
        if (!file.exists()) return;
        SharedPreferences prefs = PreferenceManager
                //SharedPreference对象是PreferenceManager类提供的方法得到的
                .getDefaultSharedPreferences(SelectFileActivity.this);
        FileTransfer fileTransfer = new FileTransfer(file);
        // The sender name is read from the default preferences key "username" and becomes
        // "Unknown" when nothing is stored.
        fileTransfer.setSenderName(prefs.getString("username", "Unknown"));
        Log.i(TAG, "File to be sent：" + fileTransfer);
        // The task gets this activity's listener so every progress and result event comes back
        // here.
        task = new FileSenderTask(fileTransfer, serverIp, this.onTransferChangeListener);
        taskFuture = ExecutorManager
                .getInstance()
                .getExecutor()
                .submit(task);
    }

    /**
     * Joins the Wi-Fi network described by the scanned text and, once connected, works out the
     * receiver's address and starts the transfer. Android Q and later use a network request; older
     * versions add and enable a saved configuration.
     */
    private void connectWifi(String wifiInfo) {
        wifiManager.startScan();
        Log.e("-------------------", "wifiInfo: -->");
        // The scanned QR text gives the SSID at index 0 and the key at index 1.
        String[] ssidAndShareKey = WifiLManager.getSSidAndShareKey(wifiInfo);
        // The legacy configuration is built on every version but used only in the pre-Q branch,
        // which adds it and passes its SSID to sendToGateway.
        WifiConfiguration configuration = WifiLManager.createWifiConfig(ssidAndShareKey[0], ssidAndShareKey[1]);

        Log.e("-------------------", "addNetworkwifi: -->" + ssidAndShareKey[0]);
        // From Android Q, apps can no longer add saved networks through WifiManager, so a request
        // for exactly this SSID and WPA2 passphrase is made instead; the system shows its own
        // prompt for the user to accept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuilder = new WifiNetworkSpecifier.Builder();
            wifiNetworkSpecifierBuilder.setSsid(ssidAndShareKey[0]);
            wifiNetworkSpecifierBuilder.setWpa2Passphrase(ssidAndShareKey[1]);
            WifiNetworkSpecifier wifiNetworkSpecifier = wifiNetworkSpecifierBuilder.build();
            // 网络请求
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            // The specifier limits the request to the scanned network, so onAvailable fires only
            // for that peer.
            networkRequestBuilder.setNetworkSpecifier(wifiNetworkSpecifier);
            NetworkRequest networkRequest = networkRequestBuilder.build();
            // 网络请求回调
            cm = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
                // A new scan replaces the request of the one before.
                if (callback != null) {
                    cm.unregisterNetworkCallback(callback);
                }
                // 注册监听
                callback = new ConnectivityManager.NetworkCallback() {
                    // One flag per callback instance. Because each scan builds a new callback,
                    // every scan can send once.
                    private boolean sent;

                    /*
                     * 网络链接成功
                     * */
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        // Binding the whole process routes the sender's sockets over this peer
                        // Wi-Fi network instead of mobile data; it is undone in onDestroy.
                        cm.bindProcessToNetwork(network);
                        // One scan sends the file once, even when the network comes back later.
                        if (sent) {
                            return;
                        }
                        sent = true;
                        List<InetAddress> inetAddresses = cm.getLinkProperties(network).getDnsServers();//Use the first DNS server of the connected network as the server address
                        final InetAddress serverAddress = inetAddresses.get(0);
                        // This runs on the ConnectivityManager callback thread, not the UI thread.
                        connectServer(serverAddress.getHostAddress());
                        super.onAvailable(network);
                    }
                };
                // The request stays active, keeping the peer network joined, until the callback is
                // unregistered by a later scan or in onDestroy.
                cm.requestNetwork(networkRequest, callback);
            }
        } else {
            // addNetwork returns -1 when the configuration is refused, which the ID >= 0 check
            // catches.
            int ID = wifiManager.addNetwork(configuration);
            Log.e("-------------------", "addNetwork: -->" + ID);
            boolean isSuccess = false;
            if (ID >= 0) {
                // Passing true makes the system disable other networks while it connects to this
                // one.
                isSuccess = wifiManager.enableNetwork(ID, true);
            }
            Log.e("-------------------", "isSuccess--" + isSuccess);
            if (isSuccess) {
                // The server is the gateway of the joined network, so it is read once the device
                // is on it.
                WifiLManager.sendToGateway(this, wifiManager, configuration.SSID, this::connectServer);
            } else {
                // Shown when the network could not be added or enabled; no transfer starts in that
                // case.
                ToastUtil.showShort(getString(R.string.vbft_toast_02));
            }
        }
    }

    /**
     * Task callbacks may arrive off the UI thread, so each handler posts to the UI thread and
     * first checks that the activity is still alive before touching the builder or dialog.
     */
    private final OnTransferChangeListener onTransferChangeListener = new OnTransferChangeListener() {

        @Override
        public void onProgressChanged(@NotNull final FileTransfer transfer, long spentMillis, final int progress, double speed, long doneBytes, double remainingSecs, long totalBytes) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    // The builder gets the task's progress unchanged; the start and end handlers
                    // bracket it with 0 and 100.
                    builder.setProgress(progress);
                }
            });
        }


        @Override
        public void onReceiveFileTransfer(@NotNull final FileTransfer transfer) {
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;
                Log.e("fileReceive--->", transfer.toString());
            });
        }


        @Override
        public void onStartComputeMD5(@NotNull final FileTransfer transfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                }
            });
        }

        @Override
        public void onStartTransfer(@NotNull final FileTransfer transfer) {
            runOnUiThread(() -> {
                // A screen that has gone shows no dialog.
                if (isFinishing() || isDestroyed()) return;
                builder.setTitle(getString(R.string.vbft_hint_04));
                builder.setProgress(0);
                dialog.show();
            });
        }

        @Override
        public void onTransferFailed(@NotNull final FileTransfer transfer, @NotNull Exception e) {
            runOnUiThread(() -> {
                Log.e("fileTransfer--->", e.toString());
                if (!isFinishing() && !isDestroyed()) {
                    builder.setTitle(getString(R.string.vbft_hint_06));
                    // On failure the bar is set to 100 with the failure title, so the dialog shows
                    // a finished state rather than a stalled one.
                    builder.setProgress(100);
                }
            });
        }

        @Override
        public void onTransferSucceed(@NotNull final FileTransfer transfer) {
            runOnUiThread(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    builder.setProgress(100);
                    // Success sets the bar to 100 and switches to the success title; the dialog
                    // stays open.
                    builder.setTitle(getString(R.string.vbft_hint_05));
                }
            });
        }
    };

    /**
     * Asks for storage permissions, then opens the album for one image. A picked file that exists
     * becomes filePath and leads into startScan; a cancel or an empty result does nothing more.
     */
    private void clickBitmap() {
        PermissionUtil.requestPermissions(this, true, true, "", String.format(getString(R.string.vbft_hint_11), getString(R.string.vbft_hint_13)), true, getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void requestResult(boolean isSuccess) {
                if (isSuccess) {
                    // Cleared before the album opens, so a pick that is cancelled or points to a
                    // missing file leaves no earlier path behind.
                    filePath = "";
                    EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance()).start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> result, boolean isOriginal) {
                            if (result.size() > 0) {
                                if (new File(result.get(0).path).exists()) {
                                    filePath = result.get(0).path;
                                    startScan();
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Same flow as clickBitmap, but the album is limited to videos with onlyVideo().
     */
    private void clickVideo() {
        PermissionUtil.requestPermissions(this, true, true, "", String.format(getString(R.string.vbft_hint_11), getString(R.string.vbft_hint_13)), true, getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void requestResult(boolean isSuccess) {
                if (isSuccess) {
                    filePath = "";
                    EasyPhotos.createAlbum(mContext, false, true, GlideEngine.getInstance())
                            .onlyVideo().start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> result, boolean isOriginal) {
                            if (result.size() > 0) {
                                if (new File(result.get(0).path).exists()) {
                                    filePath = result.get(0).path;
                                    startScan();
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * After permission, opens a single-choice file picker. Its result comes back through
     * onActivityResult with CODE_CHOOSE_FILE rather than a callback.
     */
    private void clickFile() {
        PermissionUtil.requestPermissions(this, true, true, "", String.format(getString(R.string.vbft_hint_11), getString(R.string.vbft_hint_13)), true, getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void requestResult(boolean isSuccess) {
                if (isSuccess) {
                    filePath = "";
                    FilePickerManager.INSTANCE.from(mContext).enableSingleChoice().forResult(CODE_CHOOSE_FILE);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * After contacts permission, opens AffirmTransferActivity directly; this path does not use
     * filePath or the Wi-Fi scan.
     */
    private void clickAddressBook() {
        PermissionUtil.requestPermissions(this, true, true, "", String.format(getString(R.string.vbft_hint_11), getString(R.string.vbft_hint_14)), true, getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void requestResult(boolean isSuccess) {
                if (isSuccess) {
                    skipAct(AffirmTransferActivity.class);
                }
            }
        }, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }


    /**
     * Asks for storage, camera and fine-location permissions; Android requires location access to
     * read Wi-Fi scan results. With Wi-Fi on and a file chosen, it opens the QR scanner. With
     * Wi-Fi off, it shows a toast and asks to turn Wi-Fi on; nothing resumes afterwards, so the
     * user starts again from a picker.
     */
    private void startScan() {
        PermissionUtil.requestPermissions(this, true, true, "", String.format(getString(R.string.vbft_hint_11), getString(R.string.vbft_hint_15)), true, getPersmissionsPrompt(mContext), new PermissionUtil.PermissionCallback() {
            @Override
            public void requestResult(boolean isSuccess) {
                if (isSuccess) {
                    if (wifiManager.isWifiEnabled()) {
                        if (!StringUtils.isEmpty(filePath)) {
                            wifiManager.startScan();
                            scanLauncher.launch(new Intent(mContext, CaptureActivity.class));
                        } else {
                            // Reached when the permission grant arrives but no file path is set.
                            ToastUtil.showShort(getString(R.string.vbft_toast_03));
                        }
                    } else {
                        ToastUtil.showLong(getString(R.string.vbft_toast_06));
                        WifiLManager.openWifi(mContext);
                    }
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void bindEvent() {
        // A single handler receives all clicks on the bound layout and dispatches on the view id.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbft_title_01));
        // The application context is used because WifiManager obtained from an activity context
        // can hold on to that activity on older Android versions. This must be set here before any
        // click reaches startScan or connectWifi.
        wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        builder = new ProgressDialog.Builder(mContext);
        // The dialog is created once and reused for every transfer; onStartTransfer shows it again
        // each time.
        dialog = builder.create();
        builder.setOnClick(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file picker's request is handled here. The album uses its own callbacks, and
        // the QR scanner uses scanLauncher.
        if (requestCode == CODE_CHOOSE_FILE && resultCode == RESULT_OK) {
            List<String> list = FilePickerManager.INSTANCE.obtainData();
            // Only the first picked path is used, and only if the file still exists; otherwise
            // filePath stays empty and no scan starts.
            if (!list.isEmpty()) {
                String path = list.get(0);
                File file = new File(path);
                if (file.exists()) {
                    filePath = path;
                    startScan();
                }
            }
        }
    }

    /**
     * Builds a new map each call, keyed by permission name, holding the text that PermissionUtil
     * shows for each permission.
     */
    public static Map<String, String> getPersmissionsPrompt(Context context) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put(MANAGE_EXTERNAL_STORAGE, "存储权限--\n  用于在视频和图片编辑或文件传输等场景中读取和写入相册和文件内容\n\n\n");
        requestMap.put(READ_EXTERNAL_STORAGE, "存储权限--\n  用于在视频和图片编辑或文件传输等场景中读取和写入相册和文件内容\n\n\n");
        requestMap.put(READ_CONTACTS, "通讯录权限--\n  用于通讯录传输功能中获取通讯录和保存通讯录内容\n\n\n");
        requestMap.put(CAMERA, "相机权限--\n  通过打开相机扫描二维码完成手机链接传输文件\n\n\n");
        requestMap.put(ACCESS_FINE_LOCATION, "定位权限--\n  接收发送文件相关API必须使用此权限才能保证功能成功使用\n\n\n");
        return requestMap;
    }

    @Override
    public void onClickCallback(View view) {
        // Ids other than the four option views are ignored.
        int id = view.getId();
        if (id == R.id.con_01) {
            clickBitmap();
        } else if (id == R.id.con_02) {
            clickVideo();
        } else if (id == R.id.con_03) {
            clickFile();
        } else if (id == R.id.con_04) {
            clickAddressBook();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound right after super.onCreate, so the binding exists for the rest of
        // the activity's setup.
        setDataBindingLayout(R.layout.vbft_activity_select_file);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // The network is released whether or not a transfer was started.
        if (task != null && taskFuture != null) {
            // Cancelling with true interrupts the sending thread if the task is already running; a
            // task still queued never starts.
            taskFuture.cancel(true);
            task = null;
            taskFuture = null;
        }
        if (callback != null && cm != null) {
            cm.unregisterNetworkCallback(callback);
            // The process binding is cleared after unregistering, so sockets opened later use the
            // default network again instead of the released peer network.
            cm.bindProcessToNetwork(null);
        }
    }
}
