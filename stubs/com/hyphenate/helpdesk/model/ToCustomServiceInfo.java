// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. Asks for a human agent.
package com.hyphenate.helpdesk.model;

public class ToCustomServiceInfo implements Content {
}
