/*
 * Lists the screen kinds a menu entry can open; None marks a module name that was not recognized.
 */
package de.quarovia.app.models;

public enum ModuleType {
    None,
    Start,
    News,
    FAQ,
    StoreOnMap,
    StoreList,
    Products,
    ProductCategoryTree,
    Imprint,
    Coupons,
    FacebookNewsFeed,
    GameBoard,
    Website,
    HTML,
    Hall,
    Gallery,
    Requests,
    Settings,
    PushSettings;
}
