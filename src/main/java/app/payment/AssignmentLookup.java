/*
 * Finds one assignment by identifier across several sources and returns the first match in search
 * order, or null when nothing matches. Entries with a null identifier are skipped. Both methods
 * compare with equals, so a null id argument never matches.
 */
package app.payment;

import java.util.List;

import se.velvivio.api.domain.Assignment;
import se.velvivio.api.domain.AutogiroAssignment;
import se.velvivio.api.domain.responses.EventsResponse;

import app.service.BankRepository;

public class AssignmentLookup {

    /**
     * Searches the events response first, then the repository's signed assignments when it holds a
     * sign response. A match in the events list therefore wins.
     */
    public static Assignment findByRegistrationId(EventsResponse eventsResponse, BankRepository bankRepository,  String id) {

        for (Assignment assignment : eventsResponse.getAssignments()){
            if (assignment.getRegistrationId() != null && assignment.getRegistrationId().equals(id)) {
                return assignment;
            }
        }

        if(bankRepository.getSignAssignmentsResponse() != null) {
            for (Assignment assignment : bankRepository.getSignAssignmentsResponse().getSignedAssignmentList().getAssignments()) {
                if (assignment.getRegistrationId() != null && assignment.getRegistrationId().equals(id)) {
                    return assignment;
                }
            }
        }

        return null;
    }

    /**
     * Checks the repository's combination of rejected and autogiro assignments before the outgoing
     * list. An id present in both resolves to the former.
     */
    public static Assignment findByEventId(List<Assignment> outgoing, List<Assignment> rejected, List<AutogiroAssignment> autogiro, BankRepository bankRepository,  String id) {

        for (Assignment assignment : bankRepository.combineAssignments(rejected, autogiro)){
            if (assignment.getEventId() != null && assignment.getEventId().equals(id)) {
                return assignment;
            }
        }

        for (Assignment assignment : outgoing){
            if (assignment.getEventId() != null && assignment.getEventId().equals(id)) {
                return assignment;
            }
        }

        return null;
    }
}
