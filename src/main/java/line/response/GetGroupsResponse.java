/*
 * Holds one page of groups and the token for requesting the next page. The fields are read only by
 * toString.
 */
package line.response;

import com.linecorp.linesdk.LineGroup;

import java.util.List;

public class GetGroupsResponse {

    private List<LineGroup> groups;

    private String nextPageRequestToken;

    public GetGroupsResponse(List<LineGroup> groups, String nextPageRequestToken) {
        this.groups = groups;
        this.nextPageRequestToken = nextPageRequestToken;
    }

    @Override
    public String toString() {
        return "GetFriendsResponse{" +
                "groups=" + groups +
                ", nextPageRequestToken='" + nextPageRequestToken + '\'' +
                '}';
    }
}
