// Stand-in for the Easemob customer-service (kefu) SDK, which no registry serves: a small in-memory
// replacement. A piece of extra content carried by a message.
package com.hyphenate.helpdesk.model;

public interface Content {
}
