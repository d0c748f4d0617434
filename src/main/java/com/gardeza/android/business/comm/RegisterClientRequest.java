/*
 * Body for client/register, carrying the user's uid, an alias and a topic.
 */
package com.gardeza.android.business.comm;

public class RegisterClientRequest {
    public String uid;
    public String alias;
    public String topic;
}
