package com.seldatec.base.viewhawamodel;

import static com.seldatec.base.viewhawamodel.Answers.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.seldatec.base.model.Address;
import com.seldatec.base.model.HawaDetailModel;
import com.seldatec.base.model.HawaFlowDetailListModel;
import com.seldatec.base.model.HawaReportUserBehaviorEventBody;
import com.seldatec.base.model.NavigationF1DataModel;
import com.seldatec.base.model.OperationModelData;
import com.seldatec.base.model.ProtocolHawaNameModel;
import com.seldatec.base.model.UserFreeHawaTimesModel;
import com.seldatec.base.model.VpnEmailHawaRegisterModel;
import com.seldatec.base.model.VpnGoogleHawaProductModel;
import com.seldatec.base.model.VpnHawaServerNodeModel;
import com.seldatec.base.model.VpnHawaUserModel;
import com.seldatec.base.model.VpnLoginHawaEmailModel;
import com.seldatec.base.settings.AppHawaSettings;
import com.seldatec.stub.apiserver.ApiState;
import com.seldatec.supervpn.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Each server call of HawaViewModel, against the stand-in API server, as the screens join it. */
@RunWith(RobolectricTestRunner.class)
public class HawaViewModelTest {
    private AppHost host;
    private ApiState server;
    private HawaViewModel vm;
    private final AppHawaSettings settings = AppHawaSettings.INSTANCE;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        server = host.server.state();
        vm = new HawaViewModel();
        settings.setAccessToken(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The device's anonymous token, kept as the first guide page keeps it; returns the user id. */
    private String signIn() {
        vm.getSwiftUserTokenInfo(settings.getAdid(), null);
        VpnLoginHawaEmailModel user = ok(host, vm.getGetSwiftTokenUserData());
        settings.setAccessToken(user.getAccessToken());
        return user.getUserId();
    }

    @Test
    public void deviceTokenBelongsToTheDevicesUser() {
        vm.getSwiftUserTokenInfo(settings.getAdid(), "af-1");
        VpnLoginHawaEmailModel user = ok(host, vm.getGetSwiftTokenUserData());

        assertEquals(user.getUserId(), server.userIdOfToken(user.getAccessToken()));
        assertEquals(user.getUserId(), server.userIdOfDevice(settings.getAdid()));
        assertEquals(Integer.valueOf(0), user.getVipStatus());
        assertEquals(3, user.getAppFreeTrialCnt());
    }

    @Test
    public void registerMakesTheDeviceUserAnEmailAccount() {
        String device = signIn();
        vm.emailSwiftRegister("a@example.org", "secret1", settings.getAdid());
        VpnEmailHawaRegisterModel account = ok(host, vm.getEmailSwiftRegister007Data());

        assertEquals("a@example.org", account.getEmail());
        assertEquals(device, account.getUserId());
        assertEquals(device, server.userIdOfEmail("a@example.org"));
        assertEquals(device, server.userIdOfToken(account.getAccessToken()));
    }

    @Test
    public void loginGivesTheAccountANewToken() {
        signIn();
        vm.emailSwiftRegister("b@example.org", "secret2", settings.getAdid());
        VpnEmailHawaRegisterModel registered = ok(host, vm.getEmailSwiftRegister007Data());

        vm.emailSwift007Login("b@example.org", "secret2", settings.getAdid());
        VpnEmailHawaRegisterModel login = ok(host, vm.getEmail007LoginSwiftData());

        assertEquals(registered.getUserId(), login.getUserId());
        assertNotEquals(registered.getAccessToken(), login.getAccessToken());
        assertEquals(login.getUserId(), server.userIdOfToken(login.getAccessToken()));
    }

    @Test
    public void signOutEndsTheTokenAndGivesTheDeviceANewUser() {
        String user = signIn();
        String token = settings.getAccessToken();
        vm.emailSwift007SignOut(settings.getAdid());
        ok(host, vm.getEmailSwiftSign007OutUserData());

        assertNull(server.userIdOfToken(token));
        assertNotEquals(user, server.userIdOfDevice(settings.getAdid()));
    }

    @Test
    public void userInfoIsTheSignedInUsers() {
        String user = signIn();
        vm.useSwiftrInfo();
        VpnHawaUserModel info = ok(host, vm.getUserSwiftinfo007Data());

        assertEquals(user, info.getUserId());
        assertEquals(Integer.valueOf(3), info.getFreeTrialCnt());
        assertEquals(Integer.valueOf(0), info.getVipStatus());
    }

    @Test
    public void freeTimesAreTheAskedProtocols() {
        signIn();
        vm.getFreeTimes(2);
        UserFreeHawaTimesModel times = ok(host, vm.getGet007FreeSwiftTimesUserData());

        assertEquals(Integer.valueOf(3600), times.getFreeUseTime());
        assertEquals(Boolean.TRUE, times.getStatus());
    }

    @Test
    public void addressIsTheCallersOwn() {
        vm.getSwiftUserAddressInfo();
        Address address = ok(host, vm.getGetSwiftAddressUserData());

        assertEquals("127.0.0.1", address.getIp());
        assertEquals(Integer.valueOf(Address.TYPE_IP), address.getId());
    }

    @Test
    public void serverListMarksTheUsersFavourites() {
        signIn();
        vm.favoriteServerNode(3);
        ok(host, vm.getFavoriteServerNodeData());
        vm.getCountryServiceList();
        List<VpnHawaServerNodeModel> nodes = ok(host, vm.getGetCountryServiceData());

        assertEquals(Arrays.asList("UN", "US", "DE", "JP", "GB"),
                nodes.stream().map(VpnHawaServerNodeModel::getCountryCode).collect(Collectors.toList()));
        assertEquals(Arrays.asList(3), nodes.stream().filter(n -> Boolean.TRUE.equals(n.getFavorite()))
                .map(VpnHawaServerNodeModel::getAppNodeId).collect(Collectors.toList()));
    }

    @Test
    public void favouriteTogglesTheNode() {
        String user = signIn();
        vm.favoriteServerNode(4);
        assertNull(ok(host, vm.getFavoriteServerNodeData()));
        assertEquals(Collections.singleton(4), server.favourites(user));

        vm.favoriteServerNode(4);
        ok(host, vm.getFavoriteServerNodeData());
        assertTrue(server.favourites(user).isEmpty());
    }

    @Test
    public void connectParametersAreTheAskedNodes() {
        signIn();
        vm.reportSwift007UserServiceInfo(3, 0, 1);
        OperationModelData node = ok(host, vm.getReport007UserSelectSwiftServiceData());

        assertEquals("localhost", node.getRemoteHost());
        assertEquals("51820", node.getRemotePort());
        assertEquals(1, node.getChannelType());
        assertEquals(1, node.getRetryCount());
        assertNotNull(node.getRemotePassword());
    }

    @Test
    public void wireguardSuccessIsReported() {
        String user = signIn();
        vm.wireguardSuccessReport();
        ok(host, vm.getWgConSuccessData());

        assertEquals(user, server.wireguardReports().get(0).get("user_id").getAsString());
    }

    @Test
    public void disconnectIsReportedWithTheConnection() {
        signIn();
        vm.disVpnConnect("u100001", "localhost", "51820", "pw");
        ok(host, vm.getDisVpnConnectData());

        JsonObject report = server.disconnectReports().get(0);
        assertEquals("localhost", report.get("remote_host").getAsString());
        assertEquals("51820", report.get("remote_port").getAsString());
        assertEquals("u100001", report.get("remote_account").getAsString());
    }

    @Test
    public void protocolListMarksTheSelectedOne() {
        signIn();
        vm.selectProtocal(2);
        ok(host, vm.getSelectProtocalData());
        vm.protocalList();
        List<ProtocolHawaNameModel> protocols = ok(host, vm.getProtocaleData());

        assertEquals(4, protocols.size());
        assertEquals(Arrays.asList(2), protocols.stream().filter(p -> p.getSelectStatus() == 1)
                .map(ProtocolHawaNameModel::getProtocolId).collect(Collectors.toList()));
    }

    @Test
    public void selectProtocolIsKeptForTheUser() {
        String user = signIn();
        vm.selectProtocal(3);
        ok(host, vm.getSelectProtocalData());

        assertEquals(3, server.selectedProtocol(user));
    }

    @Test
    public void flowDetailShowsTheCards() {
        signIn();
        vm.flowDetail();
        HawaFlowDetailListModel detail = ok(host, vm.getFlowDetailData());

        assertEquals(Integer.valueOf(200), detail.getFlow());
        assertEquals(Integer.valueOf(0), detail.getSign());
        assertEquals(7, detail.getSignFlowList().size());
    }

    @Test
    public void flowClaimAddsTheDailyFlowOnce() {
        String user = signIn();
        vm.flowReceive();
        HawaDetailModel claimed = ok(host, vm.getFlowReceiveData());
        assertEquals(Integer.valueOf(300), claimed.getFlow());
        assertEquals(Integer.valueOf(1), claimed.getSign());

        vm.flowReceive(); // the same day: refused
        assertEquals(Integer.valueOf(400), Answers.await(host, vm.getFlowReceiveData()).getCode());
        assertEquals(300, server.flow(user));
    }

    @Test
    public void flowRemainIsTheUsersFlow() {
        signIn();
        vm.userFlowRemain();
        assertEquals(Integer.valueOf(200), ok(host, vm.getUserFlowRemainData()).getFlow());
    }

    @Test
    public void productListHoldsTheOffers() {
        vm.getPaySwiftGoogleProductList();
        List<VpnGoogleHawaProductModel> products = ok(host, vm.getGetSwiftPayProduct007Data());

        List<String> skus = products.stream().map(VpnGoogleHawaProductModel::getThirdPartyId)
                .collect(Collectors.toList());
        assertTrue(skus.containsAll(Arrays.asList("hawa_year", "hawa_firstguide_year", "hawa_secondguide_month")));
    }

    @Test
    public void createOrderIsTheUsersNewOrder() {
        String user = signIn();
        vm.createGpOrder();
        String orderId = ok(host, vm.getCreateGpOrderData()).getOrderId();

        JsonObject order = server.order(orderId);
        assertEquals(user, order.get("user_id").getAsString());
        assertEquals("created", order.get("status").getAsString());
    }

    @Test
    public void cancelOrderMarksItCancelled() {
        signIn();
        vm.createGpOrder();
        String orderId = ok(host, vm.getCreateGpOrderData()).getOrderId();
        vm.cancelOrder(orderId, "hawa_year", "GPA.1");
        ok(host, vm.getCancelOrderData());

        JsonObject order = server.order(orderId);
        assertEquals("cancelled", order.get("status").getAsString());
        assertEquals("hawa_year", order.get("sku").getAsString());
    }

    @Test
    public void fcmTokenIsKeptForTheUser() {
        String user = signIn();
        vm.updateFcmToken("fcm-1");
        ok(host, vm.getFcmTokenData());

        assertEquals(Collections.singletonList("fcm-1"), server.fcmTokens(user));
    }

    @Test
    public void behaviourEventsAreKept() {
        String user = signIn();
        vm.userBehaviorDataReport(Arrays.asList(
                new HawaReportUserBehaviorEventBody("home", "launch", "connect_click", 1000L, "{\"a\":1}"),
                new HawaReportUserBehaviorEventBody("setting", "home", "share_click", 2000L)));
        ok(host, vm.getReportUserBehaviorData());

        List<JsonObject> events = server.events();
        assertEquals(2, events.size());
        assertEquals("connect_click", events.get(0).get("action").getAsString());
        assertEquals("{\"a\":1}", events.get(0).get("op_status").getAsString());
        assertEquals(2000L, events.get(1).get("c_time").getAsLong());
        assertEquals(user, events.get(1).get("user_id").getAsString());
    }

    @Test
    public void navigationListHoldsSitesWithTheirNodes() {
        signIn();
        vm.getF1NavigationNodeList("1", "home");
        List<NavigationF1DataModel> items = ok(host, vm.getNavigationNodeData());

        NavigationF1DataModel video = items.stream().filter(i -> i.getWebId() == 11).findFirst().get();
        assertEquals("https://video.example", video.getBundleWeb());
        assertEquals(Integer.valueOf(2), video.getNode().getAppNodeId());
    }
}
