/*
 * A TCP ping probe run by the task scheduler. The constructor reads hostname, count and port from
 * the options JSON. taskRun calls the native tcpPing and keeps its string in mResult, which is the
 * only state passed on to aggregateResult. aggregateResult turns that string into JSON and hands
 * it to the report dispatcher, and finishTask then queues the idle pull task again.
 */
package com.netease.yunxin.artemis.ArtemisTask;

import task.AMReportDispatcher;
import task.AMTaskScheduler;
import task.BaseTask;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class YXArtemisTcp extends BaseTask {

    private String hostname;
    private int count;
    private String port;
    private String mResult;

    public YXArtemisTcp(String taskid, String target, int timeOut, int prior, JSONObject opt,
                        String timeStamp,String checkID, int lossNumTotal, String reportHost, Context context) {
        super(taskid, target, timeOut, prior, opt, timeStamp,checkID, lossNumTotal, reportHost);
        // A missing key stops reading at that point, leaving later fields at null or 0.
        try {
            this.hostname = opt.getString("hostname");

            // clamp the probe count to [3, 10]
            this.count = opt.getInt("count");
            // For example, 20 becomes 10 and 1 becomes 3.
            this.count = Math.min(this.count, 10);
            this.count = Math.max(this.count, 3);
            this.port = opt.getString("port");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void taskRun() {
        // port is kept as a string and parsed only here, so a non-numeric value throws
        // NumberFormatException.
        mResult = tcpPing(hostname, Integer.parseInt(port), count);
    }

    @Override
    public void aggregateResult() {
        // A null result means nothing is reported.
        if (mResult != null) {
            // The literal task_failed is reported as an error, with no data.
            if (mResult.equals("task_failed")) {
                AMReportDispatcher.getInstance().report(this, mResult, null, mReportAddr);
            } else {
                JSONObject dataJson = new JSONObject(); //parse mResult
                // Expects comma-separated key:value pairs; for example
                // "total_send:5,total_recv:4,packet_loss:0.2" gives
                // {"total_send":5,"total_recv":4,"packet_loss":0.2}, and any other key is skipped.
                String []resultArray = mResult.split(",");

                for (String data : resultArray) {
                    String []tmp = data.split(":");
                    try {
                        // Counts and cost_time are parsed as integers, while loss and rtt values
                        // are parsed as doubles; the catch covers only JSONException from put.
                        if (tmp[0].equals("total_send")) {
                            dataJson.put("total_send", Integer.parseInt(tmp[1]));
                        } else if (tmp[0].equals("total_recv")) {
                            dataJson.put("total_recv", Integer.parseInt(tmp[1]));
                        } else if (tmp[0].equals("packet_loss")) {
                            dataJson.put("packet_loss", Double.parseDouble(tmp[1]));
                        } else if (tmp[0].equals("cost_time")) {
                            dataJson.put("cost_time", Integer.parseInt(tmp[1]));
                        } else if (tmp[0].equals("rtt_min")) {
                            dataJson.put("rtt_min", Double.parseDouble(tmp[1]));
                        } else if (tmp[0].equals("rtt_avg")) {
                            dataJson.put("rtt_avg", Double.parseDouble(tmp[1]));
                        } else if (tmp[0].equals("rtt_max")) {
                            dataJson.put("rtt_max", Double.parseDouble(tmp[1]));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                AMReportDispatcher.getInstance().report(this, null, dataJson.toString(), mReportAddr);
            }
        }
    }

    @Override
    public void finishTask() {
        // Each finished probe puts the shared idle pull task back on the scheduler.
        AMTaskScheduler.getInstance().addTask(YXArtemisPullTask.mIdlePullTask);
    }

    public native String tcpPing(String hostname, int port, int count);
}
