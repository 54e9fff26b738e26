/* Called by the scripts DWRRemoter sends back with a refused call. */
var Action = {
	loginTimeOut : function() {
		alert('登录超时,请重新登录!');
		top.location.href = BASE + '/permissions/user/login.do';
	},
	permissionError : function(msg) {
		alert(msg);
	}
};
