package de.quarovia.app.utils;

/**
 * Backend and feature settings. Each one can be set through a Java system property (see the names
 * below); the defaults point at a backend on this machine.
 */
public class Config {
    public static String BASE_URL_REQUEST = System.getProperty("quarovia.baseUrl", "https://localhost:8443");
    public static String BASE_URL_IMAGES = System.getProperty("quarovia.imagesUrl", "http://localhost:8080");
    public static String login = System.getProperty("quarovia.login", "app");
    public static String pass = System.getProperty("quarovia.pass", "secret");
    public static String X_Application_Token = System.getProperty("quarovia.token", "demo-token-1");

    public static boolean IS_DEMO = Boolean.parseBoolean(System.getProperty("quarovia.demo", "false"));
    public static boolean Force_Login = Boolean.parseBoolean(System.getProperty("quarovia.forceLogin", "false"));
    public static boolean Show_Product_Categories_In_Drawer = Boolean.parseBoolean(System.getProperty("quarovia.categoriesInDrawer", "false"));
    public static boolean Show_Icons = Boolean.parseBoolean(System.getProperty("quarovia.showIcons", "true"));

    /**
     * The scanned QR code is the application token. HTTPClient sends it with every request that
     * follows.
     */
    public static void setApplicationTokenFromQrCode(String qrCode) {
        X_Application_Token = qrCode;
    }
}
