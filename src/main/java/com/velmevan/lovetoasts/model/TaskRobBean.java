package com.velmevan.lovetoasts.model;

/**
 * Reply to MyUrl.taskRobUrl (TaskFragment, grab an order).
 */
public class TaskRobBean extends BaseBean {

}
