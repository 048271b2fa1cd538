/*
 * Joins the success and failure callbacks so one object, such as BlockingWaiter, can receive both.
 */
package app.tasks;

interface SuccessFailureListener extends OnSuccessListener, OnFailureListener {

}
