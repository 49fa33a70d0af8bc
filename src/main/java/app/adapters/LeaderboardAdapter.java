/*
 * Binds a list of PlayerScore entries to leaderboard rows. getView fills each row with a rank of
 * position + 1, a prize text chosen from the static LeaderboardActivity.gameType and isGrand, the
 * score, the player's name and a circular avatar. The list is held by reference, so its order is
 * the rank order shown. The view fields are rewritten on every getView call and only refer to the
 * last row bound.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zentelix.spinandearn.R;
import com.zentelix.spinandearn.activity.LeaderboardActivity;

import app.core.model.PlayerScore;
import common.text.StringBuilders;
import d.g.b.l;
import d.g.b.m;
import d.g.b.o;

import java.util.List;

public class LeaderboardAdapter extends BaseAdapter {
	/**
	 * Read on every getCount, getItem and getView call and never copied; index i is shown as rank
	 * i + 1.
	 */
	public List<PlayerScore> entries;
	public Activity activity;
	/**
	 * These are reassigned to the current row's views at the top of every getView, so after a call
	 * they point into whichever row was bound last.
	 */
	public ImageView userImageView,rupeeImageView;
	public TextView rankView,nameView,scoreView,namesView;
	/**
	 * Only compared with null: any non-null value, the empty default included, lets getView write
	 * the entry's name, while null leaves nameView as the prize tables left it.
	 */
	public String mode="";

	public LeaderboardAdapter(Activity activity, List<PlayerScore> entryList, String mod) {
		this.activity = activity;
		this.entries=entryList;
	    this.mode=mod;
	}

	@Override
	public int getCount() {
		// The row count is the list size, so a null list throws here.
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the index, so a row's id changes when entries are inserted or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row keeps whatever text it was last given, so getView has to set anything it
		// wants shown; a new row is inflated only when none is offered for reuse.
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(
					R.layout.single_leader, null);

		// No holder is kept, so the lookups repeat on every call and their results go into the
		// shared fields.
		scoreView = (TextView) convertView.findViewById(R.id.txtScore);
		nameView = (TextView) convertView.findViewById(R.id.txtName);
		namesView = (TextView) convertView.findViewById(R.id.txtNames);
		rankView = (TextView) convertView.findViewById(R.id.txtRank);
		rupeeImageView=(ImageView)convertView.findViewById(R.id.imgrupee);

		// prize text and icon depend on the leaderboard type and the rank
		{
			// Worked example: position 0 shows #1 and position 9 shows #10.
			rankView.setText("#" +(position+1));
			// The prize tiers below are checked as rank = position + 1. Each block compares ranks
			// with & on booleans, so both sides are always evaluated, and the ranges do not
			// overlap. The gameType 0 tables write the prize text to namesView; the type 1-3 tables
			// (gameType is never sent) write it to nameView.
			if(LeaderboardActivity.gameType==0 & LeaderboardActivity.isGrand==true){
				if (position+1==1){
					namesView.setText("You may won 500");
					// Each tier repeats the same five calls starting from l.a(rupeeImageView);
					// only the drawable and address string change, with rupeeicon for ranks 1 to 3
					// and gamecoinicon for rank 4 and up in every table.
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");

				}
				if (position+1==2){
					namesView.setText("You may won 300");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");

				}
				if (position+1==3){
					namesView.setText("You may won 100");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");

				}
				// Worked example: position 6 is rank 7, which passes 7 > 3 and 7 < 11, so the text
				// is You may won 5.
				if (position+1>3 & position+1<11){
					namesView.setText("You may won 5");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
				if (position+1>10 & position+1<51){
					namesView.setText("You may won 2");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
				if (position+1>50 & position+1<101){
					namesView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
				// Ranks above 100 get the same text and drawable as ranks 51 to 100.
				if (position+1>100){
					namesView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
			}
			// Non-grand table: ranks 1 to 3 show 3, 2 and 1, ranks 4 to 10 show 10, ranks 11 to
			// 100 show 3 and ranks above 100 show 1. Every rank is covered, as in the grand table.
			if(LeaderboardActivity.gameType==0 & LeaderboardActivity.isGrand==false){
				if (position+1==1){
					namesView.setText("You may won 3");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==2){
					namesView.setText("You may won 2");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==3){
					namesView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1>3 & position+1<11){
					namesView.setText("You may won 10");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
				// Worked example: position 49 is rank 50, which passes 50 > 10 and 50 < 101, so
				// the text is You may won 3.
				if (position+1>10 & position+1<101){
					namesView.setText("You may won 3");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
				if (position+1>100){
					namesView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
			}
			// Type 1: ranks 1 to 3 show 5, 3 and 2, and ranks 4 to 100 show 1. Ranks above 100
			// match no tier and get no prize text or drawable calls.
			if(LeaderboardActivity.gameType==1){
				if (position+1==1){
					nameView.setText("You may won 5");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==2){
					nameView.setText("You may won 3");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==3){
					nameView.setText("You may won 2");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1>3 & position+1<101){
					nameView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");
				}
			}
			// Type 2: ranks 1 to 3 show 100, 50 and 30, ranks 4 to 100 show 2 and ranks 101 to 500
			// show 1. Ranks above 500 match nothing.
			if(LeaderboardActivity.gameType==2){
				if (position+1==1){
					nameView.setText("You may won 100");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==2){
					nameView.setText("You may won 50");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==3){
					nameView.setText("You may won 30");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1>3 & position+1<101){
					nameView.setText("You may won 2");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");
				}
				// Both bounds are exclusive: rank 101 passes 101 > 100 and 101 < 501, while rank
				// 100 stays in the tier above.
				if (position+1>100 & position+1<501){
					nameView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");

				}
			}
			// Type 3: ranks 1 to 3 show 1000, 500 and 300, then 50 for ranks 4 to 10, 10 for 11 to
			// 50, 5 for 51 to 100 and 1 for 101 to 999.
			if(LeaderboardActivity.gameType==3){
				if (position+1==1){
					nameView.setText("You may won 1000");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==2){
					nameView.setText("You may won 500");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1==3){
					nameView.setText("You may won 300");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.rupeeicon));
					builder.l = activity.getResources().getDrawable(R.drawable.rupeeicon);
					builder.a("https://assets.example/mywork/logo/rupeeicon.png");
				}
				if (position+1>3 & position+1<11){
					nameView.setText("You may won 50");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");
				}
				if (position+1>10 & position+1<51){
					nameView.setText("You may won 10");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");
				}
				if (position+1>50 & position+1<101){
					nameView.setText("You may won 5");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");
				}
				// Position 998 is rank 999 and still qualifies, but rank 1000 fails 1000 < 1000
				// and gets no tier.
				if (position+1>100 & position+1<1000){
					nameView.setText("You may won 1");
					m request = (m) l.a(rupeeImageView);
					request.a();
					o builder = (o) request;
					builder.a(activity.getResources().getDrawable(R.drawable.gamecoinicon));
					builder.l = activity.getResources().getDrawable(R.drawable.gamecoinicon);
					builder.a("https://assets.example/mywork/logo/gamecoinicon.png");
				}
			}
		}
		// Worked example: a score of 250 shows as Score 250. The leading "" + turns the built
		// value into a String for setText.
		scoreView.setText(""+StringBuilders
				.startWith("Score ").append(entries.get(position).getScore()));

		// This runs after the prize loop, so the entry's name replaces any prize text that a
		// type 1-3 table wrote to nameView. It does not touch namesView.
		if(mode!=null) {
			// An empty or missing full name shows the not_available string instead.
			if (entries.get(position).getFullName() != null && !"".equals(entries.get(position).getFullName())) {
				nameView.setText("" + StringBuilders
						.startWith("").append(entries.get(position).getFullName()));
			}else{
				nameView.setText("" + StringBuilders
						.startWith("").append(activity.getResources().getString(R.string.not_available)));
			}
		}
		// Only the avatar load below uses this view.
		userImageView = (ImageView) convertView.findViewById(R.id.imgUser);
		// The same ic_avtar drawable is the placeholder while loading and the fallback on error.
		// Disk cache ALL stores both the source and the transformed image, and HIGH priority puts
		// this request ahead of lower-priority loads.
		RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.ic_avtar)
				.error(R.drawable.ic_avtar).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate().dontTransform();
        // Glide.with(activity) ties the request to the activity's lifecycle. The second apply
        // merges the circle crop in after dontTransform, so the avatar is drawn round. into() on a
        // recycled ImageView replaces any load still pending for its previous row.
        Glide.with(activity)
                .load(entries.get(position).getavtarUrl())
                .apply(options)
                .apply(RequestOptions.circleCropTransform())
                .into(userImageView);

		// When a view was offered for reuse, that same view is returned, now filled for this
		// position.
		return convertView;
	}
}
