// Stand-in for freelib MultiItem's base of item data (not served): the adapter picks an item's view
// holder manager by its class.
package com.freelib.multiitem.item;

public abstract class BaseItemData {
}
