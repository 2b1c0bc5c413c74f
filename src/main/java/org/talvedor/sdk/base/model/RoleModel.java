/*
 * All fields are strings; the tests expect a serverId of "0" to reach the M3 channel as "1".
 */
package org.talvedor.sdk.base.model;

public class RoleModel {
    public String serverId;
    public String roleId;
    public String roleName;
    public String roleLevel;
}
