/*
 * Holds one page of friend profiles and the token for requesting the next page. The fields are
 * read only by toString.
 */
package line.response;

import com.linecorp.linesdk.LineFriendProfile;

import java.util.List;

public class GetFriendsResponse {

    private List<LineFriendProfile> friends;

    private String nextPageRequestToken;

    public GetFriendsResponse(List<LineFriendProfile> friends, String nextPageRequestToken) {
        this.friends = friends;
        this.nextPageRequestToken = nextPageRequestToken;
    }

    @Override
    public String toString() {
        return "GetFriendsResponse{" +
                "friends=" + friends +
                ", nextPageRequestToken='" + nextPageRequestToken + '\'' +
                '}';
    }
}
